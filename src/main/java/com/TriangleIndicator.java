/*
 * Draws a filled triangle and flips it in 3D by animating the target's rotationX and rotationY.
 * createAnimators starts the animator itself before returning it.
 */
package com;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class TriangleIndicator extends Indicator {
    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // The five keyframes split the 2500 ms cycle into four 625 ms steps: X flips 0 to 180,
        // then Y flips 0 to 180, then X returns, then Y returns, so only one axis moves at a time.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("rotationX"
                , 0, 180, 180, 0, 0);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("rotationY"
                , 0, 0, 180, 180, 0);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(getTarget(), pvhY, pvhX);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // INFINITE repeats the flip cycle until stopped.
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setDuration(2500);
        rotateAnimator.start();
        animators.add(rotateAnimator);
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Path path = new Path();
        // For a 100 by 100 bounds the vertices are (20,80), (80,80) and (50,20): a base near the
        // bottom and an apex centred near the top.
        path.moveTo(getWidth() / 5, getHeight() * 4 / 5);
        path.lineTo(getWidth() * 4 / 5, getHeight() * 4 / 5);
        path.lineTo(getWidth() / 2, getHeight() / 5);
        path.close();
        canvas.drawPath(path, paint);
    }
}
