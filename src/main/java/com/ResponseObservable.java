package com;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

/**
 * Emits the body of a successful response; any other response ends the stream with an
 * HttpException.
 */
final class ResponseObservable<T> extends Observable<T> {
    private final Observable<Response<T>> upstream;

    ResponseObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        upstream.map(new Function<Response<T>, T>() {
            @Override
            public T apply(Response<T> response) {
                if (!response.isSuccessful()) {
                    throw new HttpException(response);
                }
                return response.body();
            }
        }).subscribe(observer);
    }
}
