package com;

import android.animation.Keyframe;
import android.graphics.Matrix;

/**
 * Animated transform of a shape group.
 */
public interface TransformNode {

    Matrix getMatrix();

    void setContext(ShapeContext context);

    void addListener(ContentModel.Listener listener);

    /** Current opacity, 0 to 100, as an Integer value. */
    Keyframe getOpacity();

    <T> void setValueCallback(T property, ValueCallback<T> callback);
}
