package com;

/**
 * The HTTP response as the Rx sources emit it.
 */
public class Response<T> extends Response2<T> {

    protected Response(okhttp3.Response raw, T body) {
        super(raw, body);
    }
}
