package com;

/**
 * An HTTP response: the raw OkHttp response plus the converted body (2xx only).
 */
public class Response2<T> {
    private final okhttp3.Response raw;
    private final T body;

    protected Response2(okhttp3.Response raw, T body) {
        this.raw = raw;
        this.body = body;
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
}
