/*
 * Animates two dots that swap places inside the indicator's bounds. For each dot, separate
 * infinite one-second linear animators drive its x and y, and each animator writes into the shared
 * offset arrays and requests a redraw on every frame. onDraw reads those arrays and paints one
 * circle per dot at its current position. The animators are started inside createAnimators, so the
 * list it returns holds animators that are already running.
 */
package com;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CircleLoadingDrawable extends Indicator {
    /**
     * Current position of dot 0 and dot 1, written by the animator listeners and read by onDraw.
     */
    float[] xOffsets = new float[2];
    float[] yOffsets = new float[2];

    @Override
    public List<Animator> createAnimators() {
        final List<Animator> animators = new ArrayList<>();
        // Dots travel between points inset by a sixth of the width, and the same inset is used
        // vertically: for a width of 60, startX is 10.
        float startX = getWidth() / 6;
        float startY = getWidth() / 6;
        for (int i = 0; i < 2; i++) {
            final int index = i;
            // Dot 0 crosses to the right inset, comes back to the center, then returns to its
            // start; for a width of 60 the keyframes are 10, 50, 30, 10.
            ValueAnimator translationAnimX = ValueAnimator.ofFloat(startX, getWidth() - startX, getWidth() / 2, startX);
            if (index == 1) {
                // Dot 1 mirrors dot 0 horizontally, starting from the right inset and crossing to
                // the left.
                translationAnimX = ValueAnimator.ofFloat(getWidth() - startX, startX, getWidth() / 2, getWidth() - startX);
            }
            // Dot 0 holds the top inset while it crosses, drops to mid-height, then climbs back,
            // so the two axes stay in step over the same second.
            ValueAnimator translationAnimY = ValueAnimator.ofFloat(startY, startY, getHeight() / 2, startY);
            if (index == 1) {
                // Dot 1 runs along the bottom inset instead of the top, so the dots meet at the
                // center halfway back.
                translationAnimY = ValueAnimator.ofFloat(getHeight() - startY, getHeight() - startY, getHeight() / 2, getHeight() - startY);
            }
            translationAnimX.setDuration(1000);
            translationAnimX.setInterpolator(new LinearInterpolator());
            translationAnimX.setRepeatCount(ValueAnimator.INFINITE);
            translationAnimX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The captured index makes each listener write only its own dot's slot.
                    xOffsets[index] = (float) valueAnimator.getAnimatedValue();
                    postInvalidate();
                }
            });
            translationAnimX.start();
            translationAnimY.setDuration(1000);
            translationAnimY.setInterpolator(new LinearInterpolator());
            translationAnimY.setRepeatCount(ValueAnimator.INFINITE);
            translationAnimY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    yOffsets[index] = (float) valueAnimator.getAnimatedValue();
                    postInvalidate();
                }
            });
            translationAnimY.start();
            animators.add(translationAnimX);
            animators.add(translationAnimY);
        }
        return animators;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        for (int i = 0; i < 2; i++) {
            // Saving and restoring around each translate stops the second dot's offset from adding
            // onto the first.
            canvas.save();
            canvas.translate(xOffsets[i], yOffsets[i]);
            // The circle is drawn at the translated origin, with a radius of a tenth of the width.
            canvas.drawCircle(0, 0, getWidth() / 10, paint);
            canvas.restore();

        }
    }
}
