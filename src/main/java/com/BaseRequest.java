package com;

import java.util.LinkedHashMap;

/**
 * A request for a path relative to AppConfig.BASE_URL, answered by a T.
 */
public abstract class BaseRequest<T extends BaseResponse> extends ApiRequest<HttpCallback<T>> {

    public BaseRequest(String url) {
        super(url);
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        return new LinkedHashMap<>();
    }

    public void request(HttpCallback<T> listener) {
        execute(listener);
    }

    public void load(HttpCallback<T> listener) {
        execute(listener);
    }
}
