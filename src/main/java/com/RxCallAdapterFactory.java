/*
 * Supplies call adapters only for return types written as Flowable<X>. For any other return type,
 * including a raw Flowable, it returns null, so Retrofit.callAdapter goes on to the next factory
 * or throws when none is left.
 */
package com;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Flowable;

/**
 * Adapts calls to a Flowable of the response body; the call runs synchronously on the
 * subscribing thread.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {

    private RxCallAdapterFactory() {
    }

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A raw Flowable is a Class, not a ParameterizedType, so it is rejected by the first test.
        if (!(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != Flowable.class) {
            return null;
        }
        // For Flowable<String> this is String, the single type argument.
        Type bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return new RxCallAdapter<>(bodyType, null, false, false, true, true, false, false, false);
    }
}
