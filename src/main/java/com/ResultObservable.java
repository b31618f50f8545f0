package com;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

/**
 * Wraps each response, and an error, into a Result, so the stream never errors.
 */
final class ResultObservable<T> extends Observable<ResultObservable.Result<T>> {
    private final Observable<Response<T>> upstream;

    ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super Result<T>> observer) {
        upstream.map(new Function<Response<T>, Result<T>>() {
            @Override
            public Result<T> apply(Response<T> response) {
                return new Result<>(response, null);
            }
        }).onErrorReturn(new Function<Throwable, Result<T>>() {
            @Override
            public Result<T> apply(Throwable error) {
                return new Result<>(null, error);
            }
        }).subscribe(observer);
    }

    /** Either a response or the error that stopped the call. */
    public static final class Result<T> {
        public final Response<T> response;
        public final Throwable error;

        Result(Response<T> response, Throwable error) {
            this.response = response;
            this.error = error;
        }
    }
}
