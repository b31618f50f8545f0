package com;

import java.util.Map;

import io.reactivex.Flowable;

/**
 * The API's two methods: a GET and a POST of a path relative to the base URL.
 */
public interface ApiService {

    Flowable<String> get(String url, Map<String, String> headers, Map<String, String> params);

    Flowable<String> post(String url, Map<String, String> headers, Map<String, String> params, String body);
}
