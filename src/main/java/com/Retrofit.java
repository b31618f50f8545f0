/*
 * Turns calls on a service interface into HTTP requests. create returns a dynamic proxy, and each
 * call builds an OkHttp request from its arguments. The first non-null call adapter for the
 * method's return type decides the response type, and the first matching response converter then
 * reads the body. The adapter wraps the OkHttp call and the converter in an OkHttpCall. A fourth
 * argument is sent as a body by the first request converter that accepts its declared type. Each
 * invocation repeats all these lookups; nothing is cached.
 */
package com;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * HTTP client core: an OkHttp client, a base URL, converter and call-adapter factories, and
 * service proxies whose methods take (url, headers, query params[, body]).
 */
public class Retrofit {
    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    /**
     * Scanned front to back by the lookups below; the order comes from the builder.
     */
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> callAdapterFactories;

    Retrofit(OkHttpClient client, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
             List<CallAdapter.Factory> callAdapterFactories) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
        this.callAdapterFactories = callAdapterFactories;
    }

    /**
     * The first factory that returns non-null wins, so an earlier general factory hides a later
     * specific one; no match throws IllegalArgumentException naming the type.
     */
    public CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : callAdapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No call adapter for " + returnType);
    }

    /**
     * Asked with the adapter's response type, not the method's declared return type.
     */
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No response converter for " + type);
    }

    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, RequestBody> converter =
                    factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No request converter for " + type);
    }

    /**
     * A proxy for the service interface: the url is resolved against the base URL, non-null
     * params go to the query string, a fourth argument is sent as a POST body.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The url is resolved per RFC 3986 against the base URL. With base path
                        // /a/, "b" gives /a/b, while "/b" replaces the whole path. HttpUrl.resolve
                        // returns null for an unusable link, and newBuilder then throws.
                        HttpUrl.Builder url = baseUrl.resolve((String) args[0]).newBuilder();
                        // Params come from the third argument. A null value is skipped, so a map
                        // holding {page=1, keyword=null} adds only page=1 to the query.
                        for (Map.Entry<String, String> param : ((Map<String, String>) args[2]).entrySet()) {
                            if (param.getValue() != null) {
                                url.addQueryParameter(param.getKey(), param.getValue());
                            }
                        }
                        Request.Builder request = new Request.Builder().url(url.build());
                        for (Map.Entry<String, String> header : ((Map<String, String>) args[1]).entrySet()) {
                            // addHeader keeps duplicates, so a header already present is sent
                            // twice rather than replaced.
                            request.addHeader(header.getKey(), header.getValue());
                        }
                        // Only a method with a fourth parameter gets a body, and it always goes
                        // out as POST; without one, OkHttp's builder default of GET stays.
                        if (args.length > 3) {
                            // The request converter is picked by the fourth parameter's generic
                            // type and its own annotations.
                            Converter<Object, RequestBody> bodyConverter = (Converter<Object, RequestBody>) requestBodyConverter(
                                    method.getGenericParameterTypes()[3], method.getParameterAnnotations()[3],
                                    method.getAnnotations());
                            request.post(bodyConverter.convert(args[3]));
                        }
                        // The adapter is chosen by the method's generic return type, for example
                        // Flowable<String> for RxCallAdapterFactory.
                        CallAdapter<Object, ?> adapter =
                                (CallAdapter<Object, ?>) callAdapter(method.getGenericReturnType(), method.getAnnotations());
                        Converter<ResponseBody, Object> converter = (Converter<ResponseBody, Object>)
                                responseBodyConverter(adapter.responseType(), method.getAnnotations());
                        // Nothing is sent here; the adapter decides when the wrapped OkHttp call
                        // runs.
                        return adapter.adapt(new OkHttpCall<>(client.newCall(request.build()), converter));
                    }
                });
    }
}
