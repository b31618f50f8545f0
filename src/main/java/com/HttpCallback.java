package com;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the body of an API response. The response class is taken from the type argument
 * the concrete handler gives, e.g. ArticleList for {@code new JsonResponseHandler<ArticleList>()}.
 */
public abstract class HttpCallback<T> {
    protected Class<T> modelClass;

    @SuppressWarnings("unchecked")
    public HttpCallback() {
        for (Class<?> c = getClass(); c != HttpCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    modelClass = (Class<T>) arg;
                    return;
                }
            }
        }
    }

    public abstract void onResponse(String body);

    public abstract void onSuccess(T response);

    public void onResult(T response) {
    }

    /** A failed request; by default handed to onError. */
    public void onFailure(AdSdkException e) {
        onError(e);
    }

    public void onError(AdSdkException e) {
    }
}
