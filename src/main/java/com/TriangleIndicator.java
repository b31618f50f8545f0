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
        // Keyframes alternate the axes: flip on X, then Y, then back on X, then back on Y.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("rotationX"
                , 0, 180, 180, 0, 0);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("rotationY"
                , 0, 0, 180, 180, 0);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(getTarget(), pvhY, pvhX);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        // -1 is ObjectAnimator.INFINITE, so the flip cycle repeats until stopped.
        scaleAnimator.setRepeatCount(-1);
        scaleAnimator.setDuration(2500);
        scaleAnimator.start();
        animators.add(scaleAnimator);
        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        Path path = new Path();
        // Vertices sit at fifths of the bounds; at 100x100 they are (20,80), (80,80) and apex
        // (50,20).
        path.moveTo(getWidth() / 5, getHeight() * 4 / 5);
        path.lineTo(getWidth() * 4 / 5, getHeight() * 4 / 5);
        path.lineTo(getWidth() / 2, getHeight() / 5);
        path.close();
        canvas.drawPath(path, paint);
    }
}
