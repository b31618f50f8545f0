/*
 * Adapts an OkHttp call to the app's Call interface: both enqueue and execute pass the raw
 * response through parse, which converts only successful bodies, and clone makes a new raw call
 * with the same converter.
 */
package com;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.ResponseBody;

/**
 * A Call over one OkHttp call: a 2xx body goes through the converter.
 */
final class OkHttpCall<T> implements Call<T> {
    private final okhttp3.Call rawCall;
    private final Converter<ResponseBody, T> converter;

    OkHttpCall(okhttp3.Call rawCall, Converter<ResponseBody, T> converter) {
        this.rawCall = rawCall;
        this.converter = converter;
    }

    @Override
    public void enqueue(final ApiCallback<T> handler) {
        rawCall.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                handler.onFailure(OkHttpCall.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                // A converter error is reported through onFailure and returns early, so the
                // handler never gets both onFailure and onResponse for one response.
                ApiResponse2<T> response;
                try {
                    response = parse(raw);
                } catch (Throwable t) {
                    handler.onFailure(OkHttpCall.this, t);
                    return;
                }
                handler.onResponse(OkHttpCall.this, response);
            }
        });
    }

    @Override
    public ApiResponse2<T> execute() {
        try {
            return parse(rawCall.execute());
        } catch (IOException e) {
            // Network errors surface unchecked here; a converter error thrown as a
            // RuntimeException passes through unwrapped.
            throw new RuntimeException(e);
        }
    }

    private ApiResponse2<T> parse(okhttp3.Response raw) throws IOException {
        // The body is closed whether conversion succeeds or throws; a non-2xx response yields a
        // null body with the raw response kept for its code and message.
        try (ResponseBody body = raw.body()) {
            return new ApiResponse2<>(raw, raw.isSuccessful() ? converter.convert(body) : null);
        }
    }

    @Override
    public void cancel() {
        rawCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return rawCall.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // OkHttp runs a call only once, so a repeat needs a cloned raw call.
        return new OkHttpCall<>(rawCall.clone(), converter);
    }
}
