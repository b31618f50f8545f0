/*
 * Content that can report its transformed bounds and draw itself with a matrix and an alpha.
 */
package com;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawableContent extends Content {
    void computeBounds(RectF rectF, Matrix matrix);

    void drawLayer(Canvas canvas, Matrix matrix, int alpha);
}
