/*
 * Maps each stage of an image load onto the wrapped ImageView. A load start or clear shows the
 * placeholder, and a failure shows the error drawable. A success hands the resource to the
 * subclass's setResource, which decides how a Z is shown. The transition argument is ignored.
 */
package com;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A target that shows placeholders and the loaded resource in an ImageView.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    protected abstract void setResource(Z resource);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        setResource(resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }
}
