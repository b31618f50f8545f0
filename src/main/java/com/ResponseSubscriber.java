package com;

import com.alibaba.fastjson.JSONException;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Hands each response body to the callback, and a transport, HTTP or JSON error to its
 * onFailure (code: the HTTP status, or -2).
 */
public class ResponseSubscriber extends DisposableSubscriber<String> {
    private final HttpCallback listener;

    public ResponseSubscriber(HttpCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(String body) {
        try {
            listener.onResponse(body);
        } catch (JSONException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        int code = t instanceof HttpException ? ((HttpException) t).code() : -2;
        listener.onFailure(new AdSdkException(t, code, t.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
