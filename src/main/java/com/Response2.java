package com;

import okhttp3.ResponseBody;

/**
 * An HTTP response: the raw OkHttp response plus the converted body (2xx) or the error body.
 */
public class Response2<T> {
    private final okhttp3.Response raw;
    private final T body;
    private final ResponseBody errorBody;

    protected Response2(okhttp3.Response raw, T body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int code() {
        return raw.code();
    }

    public String message() {
        return raw.message();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    public T body() {
        return body;
    }

    public ResponseBody errorBody() {
        return errorBody;
    }

    public okhttp3.Response raw() {
        return raw;
    }
}
