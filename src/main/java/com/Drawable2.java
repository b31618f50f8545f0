package com;

import android.graphics.Path;

/**
 * Content that has an outline path.
 */
public interface Drawable2 {

    Path getPath();
}
