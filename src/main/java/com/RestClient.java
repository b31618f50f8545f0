/*
 * Wraps the Retrofit core so it can be assembled step by step: the nested Builder collects an
 * OkHttp client, a parsed base URL and ordered converter and call-adapter factories, and build
 * passes them to the package-private constructor.
 */
package com;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client, built by ApiClient.
 */
public class RestClient extends Retrofit {

    RestClient(OkHttpClient client, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
               List<CallAdapter.Factory> callAdapterFactories) {
        super(client, baseUrl, converterFactories, callAdapterFactories);
    }

    /**
     * Collects the client, base URL and factories.
     */
    public static class Builder {
        private OkHttpClient client;
        private HttpUrl baseUrl;
        /**
         * Factories are kept in the order they are added, and Retrofit tries them in that order,
         * so the first factory that accepts a type wins.
         */
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed
            // http or https URL, so a bad base URL fails here rather than at request time.
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(factory);
            return this;
        }

        public RestClient build() {
            // The builder's own lists are handed over, not copied, so a factory added after build
            // also reaches the built client; an unset client or base URL is passed on as null.
            return new RestClient(client, baseUrl, converterFactories, callAdapterFactories);
        }
    }
}
