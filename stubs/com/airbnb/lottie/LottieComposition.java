// Stand-in for Lottie's LottieComposition (com.airbnb.android:lottie), which is not served here.
package com.airbnb.lottie;

/** A parsed animation; only named as a parameter type here. */
public class LottieComposition {
}
