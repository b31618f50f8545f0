package com;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Adapts calls to RxJava types; the call runs synchronously on the subscribing thread.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {

    private RxCallAdapterFactory() {
    }

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            return new RxCallAdapter<>(Void.class, null, false, false, true, false, false, false, true);
        }
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        boolean isResponse = Response2.class.isAssignableFrom(rawObservableType);
        boolean isResult = rawObservableType == ResultObservable.Result.class;
        if (!isResponse && !isResult) {
            return new RxCallAdapter<>(observableType, null, false, false, true, isFlowable, isSingle, isMaybe, false);
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawObservableType.getSimpleName() + " must be parameterized");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new RxCallAdapter<>(responseType, null, false, isResult, false, isFlowable, isSingle, isMaybe, false);
    }
}
