package com;

/**
 * Extends Cloneable so a call that has already run or been canceled can be reissued through
 * clone().
 */
public interface Call<T> extends Cloneable {

	/** Runs this call asynchronously and reports to the given callback. */
    void enqueue(ApiCallback<T> handler);

	/** Runs this call synchronously. */
    ApiResponse2<T> execute();

	/** Cancel the call. */
    void cancel();

	/** Returns true if the call was canceled. */
    boolean isCanceled();

    /** Create a new, identical call to this one. */
    Call<T> clone();
}
