/*
 * A target that keeps the view it draws into and the request currently bound to it. Subclasses
 * supply the four load callbacks that show the placeholder, the result, the error drawable or the
 * cleared state.
 */
package com;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A target that shows what it gets in a view.
 */
public abstract class ViewTarget<V extends View, Z> implements Target2<Z> {

    protected final V view;
    /**
     * Holds one request at a time: setRequest replaces any earlier one, and it is null until first
     * set.
     */
    private Element request;

    public ViewTarget(V view) {
        this.view = view;
    }

    @Override
    public Element getRequest() {
        return request;
    }

    @Override
    public void setRequest(Element request) {
        this.request = request;
    }

    /**
     * Gets the finished resource together with the transition that should bring it into the view.
     */
    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);

    public abstract void onLoadStarted(Drawable placeholder);

    public abstract void onLoadFailed(Exception e, Drawable errorDrawable);

    public abstract void onLoadCleared(Drawable placeholder);
}
