package com;

/**
 * The HTTP response a Call returns.
 */
public class ApiResponse2<T> extends Response<T> {

    ApiResponse2(okhttp3.Response raw, T body) {
        super(raw, body);
    }
}
