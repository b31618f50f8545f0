/*
 * Picks the ImageView target for a transcode class; only Bitmap is supported.
 */
package com;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Makes the ImageView target for a transcode type.
 */
public class ViewTargetFactory {

    @SuppressWarnings("unchecked")
    public <R> Target2<R> build(ImageView view, Class<R> transcodeClass) {
        // Written as Bitmap.class.equals so that a null class simply fails the test.
        if (Bitmap.class.equals(transcodeClass)) {
            return (Target2<R>) new BitmapImageTarget(view);
        }
        // Any other class, including Drawable or null, throws IllegalArgumentException.
        throw new IllegalArgumentException("Unhandled class: " + transcodeClass);
    }
}
