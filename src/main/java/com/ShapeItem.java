package com;

import com.airbnb.lottie.LottieDrawable;

/**
 * A parsed shape item; toContent may return null.
 */
public interface ShapeItem {

    Content toContent(LottieDrawable drawable, ShapeContext context);
}
