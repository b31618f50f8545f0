/*
 * Asks the api/adconfig path for the ad setup, answered as AdConfigResponse.
 */
package com;

/**
 * The ad configuration.
 */
public class AdConfigRequest extends BaseRequest<AdConfigResponse> {
    public AdConfigRequest() {
        super("api/adconfig");
    }
}
