/*
 * Adapts a Call into an RxJava type chosen by flags fixed at construction. adapt first builds a
 * stream of Response values, then may rewrap it as results or bare bodies, and may move
 * subscription onto a scheduler. Finally it converts the stream to a Flowable, Single, Maybe or
 * Completable, or returns it as an Observable.
 */
package com;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    private final Type type;

    @Nullable
    private final Scheduler scheduler;
    private final boolean isAsync;
    private final boolean isResult;
    private final boolean isBody;
    private final boolean isFlowable;
    private final boolean isSingle;
    private final boolean isMaybe;
    private final boolean isCompletable;

    RxCallAdapter(Type type, @Nullable Scheduler scheduler, boolean isAsync, boolean isResult,
                  boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.type = type;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public Object adapt(Call<R> call) {
        // isAsync picks CallObservable, and otherwise ResultObservable2 wraps the call.
        Observable<Response<R>> responseObservable = isAsync ? new CallObservable<>(call) : new ResultObservable2<>(call);

        Observable<?> observable;
        // isResult is tested first, so it wins when both it and isBody are true.
        if (isResult) {
            observable = new ResultObservable<>(responseObservable);
        } else if (isBody) {
            observable = new ResponseObservable<>(responseObservable);
        } else {
            observable = responseObservable;
        }

        // With a null scheduler the subscription runs on whatever thread subscribes.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }

        // Only the first true flag in the order Flowable, Single, Maybe, Completable decides the
        // type. LATEST keeps just the newest item when downstream lags behind.
        if (isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (isSingle) {
            // singleOrError signals an error if the stream ends empty or emits more than one item.
            return observable.singleOrError();
        }
        if (isMaybe) {
            // singleElement completes empty when there is no item.
            return observable.singleElement();
        }
        if (isCompletable) {
            return observable.ignoreElements();
        }
        return observable;
    }
}
