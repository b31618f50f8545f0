/*
 * Base for HTTP requests: subclasses supply query params and may override headers, and execute
 * hands the request and its callback to the shared ApiClient.
 */
package com;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * HTTP Request抽像基类
 * @param <L> 请求回调类型
 */
public abstract class ApiRequest<L extends HttpCallback> {

    protected String url;
    /**
     * Stays null until setMethod is called, and ApiClient then sends the request as GET.
     */
    RequestMethod httpMethod;

    public abstract LinkedHashMap<String, String> getParams();

    public LinkedHashMap<String, String> getHeaders() {
        return new LinkedHashMap<String, String>();
    }

    public ApiRequest(String url) {
        // Null or empty URLs are rejected with a NullPointerException.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("URL cannot be empty");
        }
        this.url = url;
    }

    public RequestMethod getMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public void execute(L listener) {
        ApiClient.getInstance().execute(this, listener);
    }

    public void setMethod(RequestMethod requestMethod) {
        this.httpMethod = requestMethod;
    }


}
