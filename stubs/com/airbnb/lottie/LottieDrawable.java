// Stand-in for Lottie's LottieDrawable (com.airbnb.android:lottie), which is not served here.
package com.airbnb.lottie;

import android.graphics.drawable.Drawable;

/** The drawable that renders an animation; only named as a type here. */
public abstract class LottieDrawable extends Drawable {
}
