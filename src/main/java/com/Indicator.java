package com;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import java.util.List;

/**
 * A loading indicator drawable; subclasses draw in draw(Canvas, Paint) or onDraw(Canvas, Paint).
 */
public abstract class Indicator extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Creates and starts the animators of the indicator. */
    public abstract List<Animator> createAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint);
    }

    public void draw(Canvas canvas, Paint paint) {
        onDraw(canvas, paint);
    }

    public void onDraw(Canvas canvas, Paint paint) {
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    /** The view this drawable is shown in, which the animators may animate. */
    public Object getTarget() {
        return getCallback();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
