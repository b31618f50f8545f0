/*
 * Adapts a Call into a one-response Observable. Each subscription runs its own clone, so one Call
 * can serve many subscribers, and disposing cancels only that clone.
 */
package com;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Enqueues a clone of the call on subscribe and emits its response when it arrives.
 */
final class CallObservable<T> extends Observable<Response<T>> {
    private final Call<T> originalCall;

    CallObservable(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(final Observer<? super Response<T>> observer) {
        final Call<T> call = originalCall.clone();
        // onSubscribe comes before enqueue, so the observer can dispose before any callback
        // arrives.
        observer.onSubscribe(new ResultObservable2.CallDisposable(call));
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onResponse(Call<T> c, ApiResponse2<T> response) {
                // After dispose, the canceled call's late response or failure is dropped, so the
                // observer hears nothing once it has disposed.
                if (!call.isCanceled()) {
                    observer.onNext(response);
                    observer.onComplete();
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (!call.isCanceled()) {
                    observer.onError(t);
                }
            }
        });
    }
}
