package com;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Turns a Call into the return type of a service method.
 */
public interface CallAdapter<R, T> {

    /** The type the response body is converted to. */
    Type responseType();

    T adapt(Call<R> call);

    /**
     * Makes adapters for the return types it knows; returns null for the others.
     */
    abstract class Factory {

        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
