/*
 * Pairs a parsed shape's result with the composition it belongs to; both package-visible fields
 * are fixed at construction.
 */
package com;

import com.airbnb.lottie.LottieComposition;

/**
 * A parsed shape of an animation.
 */
public class ShapeContent {

    final LottieComposition composition;
    final ContentResult result;

    public ShapeContent(LottieComposition composition, ContentResult result) {
        this.composition = composition;
        this.result = result;
    }
}
