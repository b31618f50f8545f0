package com;

import okhttp3.ResponseBody;

/**
 * The HTTP response as the Rx sources emit it.
 */
public class Response<T> extends Response2<T> {

    protected Response(okhttp3.Response raw, T body, ResponseBody errorBody) {
        super(raw, body, errorBody);
    }
}
