package com;

import android.graphics.drawable.Drawable;

/**
 * Gives the drawable to show for an image source of a rich text.
 */
public interface DrawableLoader {

    Drawable load(String source);
}
