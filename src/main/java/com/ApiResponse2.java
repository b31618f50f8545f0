package com;

import okhttp3.ResponseBody;

/**
 * The HTTP response a Call returns.
 */
public class ApiResponse2<T> extends Response<T> {

    private ApiResponse2(okhttp3.Response raw, T body, ResponseBody errorBody) {
        super(raw, body, errorBody);
    }

    public static <T> ApiResponse2<T> success(T body, okhttp3.Response raw) {
        return new ApiResponse2<>(raw, body, null);
    }

    public static <T> ApiResponse2<T> error(ResponseBody body, okhttp3.Response raw) {
        return new ApiResponse2<>(raw, null, body);
    }
}
