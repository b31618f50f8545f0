// Stand-in for the GDT ad SDK's com.qq.e.ads.splash.SplashAD: shows a placeholder in the container, then dismisses it after a fixed time.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.AdPlaceholder;

/**
 * A splash ad that always fills: present at once, dismissed after SHOW_MS.
 */
public class SplashAD {
    private static final long SHOW_MS = 3000L;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        AdPlaceholder.post(() -> {
            listener.onADLoaded(System.currentTimeMillis() + SHOW_MS);
            container.removeAllViews();
            container.addView(AdPlaceholder.fill(new FrameLayout(container.getContext()), Color.rgb(30, 136, 229),
                    v -> listener.onADClicked(), null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            AdPlaceholder.post(listener::onADDismissed, SHOW_MS);
        }, 0);
    }
}
