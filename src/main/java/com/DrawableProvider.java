package com;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Makes a drawable for one image of a rich text shown in view.
 */
public interface DrawableProvider {

    Drawable provideDrawable(RequestContext context, Options options, TextView view);
}
