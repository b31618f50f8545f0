/*
 * Wraps a non-null Drawable as a Resource whose get() builds a new Drawable from the wrapped one's
 * constant state on each call.
 */
package com;

import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements Resource<T> {

    protected final T drawable;

    public DrawableResource(T drawable) {
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.drawable = drawable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        return (T) drawable.getConstantState().newDrawable();
    }
}
