// Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie), which is not served here.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * An ImageView that keeps the animation asset, the loop flag and the playing state; it renders
 * no animation, only its own image.
 */
public class LottieAnimationView extends ImageView {
    private String animationName;
    private String animationJson;
    private String imageAssetsFolder;
    private boolean loop;
    private boolean animating;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the animation JSON from assets; a missing asset fails as in the library. */
    public void setAnimation(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            animationJson = scanner.hasNext() ? scanner.next() : "";
            animationName = assetName;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to load composition " + assetName, e);
        }
    }

    public void setImageAssetsFolder(String folder) {
        imageAssetsFolder = folder;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void playAnimation() {
        animating = animationJson != null;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void cancelAnimation() {
        animating = false;
    }

    public boolean ࡧ() {
        return false;
    }

    public void ࡡ() {
    }

    public void ࡨ(boolean b) {
    }

    public void ࡩ() {
    }
}
