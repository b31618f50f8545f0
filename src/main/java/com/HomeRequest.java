/*
 * Requests the api/home path without overriding getParams; the response type is HomeResponse.
 */
package com;

/**
 * The home sections.
 */
public class HomeRequest extends BaseRequest<HomeResponse> {
    public HomeRequest() {
        super("api/home");
    }
}
