/*
 * Runs a clone of a call as a one-shot stream: each subscription clones the call, hands the
 * observer a disposable tied to that clone, then runs it and emits the response and completion, or
 * the error. The response and the error are delivered only while the clone is not cancelled.
 */
package com;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

/**
 * Runs a clone of the call synchronously on subscribe and emits its response.
 */
final class ResultObservable2<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    ResultObservable2(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Each subscription works on its own clone, so disposing one subscription cancels only its
        // clone and never originalCall.
        Call<T> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        // onSubscribe comes before the blocking execute, so the observer can dispose, and thereby
        // cancel the call, while it runs.
        observer.onSubscribe(disposable);
        Response<T> response;
        try {
            response = call.execute();
        } catch (Throwable t) {
            // Fatal throwables are rethrown here instead of being passed to onError.
            Exceptions.throwIfFatal(t);
            if (!disposable.isDisposed()) {
                observer.onError(t);
            }
            return;
        }
        if (!disposable.isDisposed()) {
            observer.onNext(response);
            observer.onComplete();
        }
    }

    /** Disposing cancels the call. */
    static final class CallDisposable implements Disposable {
        private final Call<?> call;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            // Disposal state is the call's cancel flag itself, so a call cancelled by any other
            // route also counts as disposed.
            return call.isCanceled();
        }
    }
}
