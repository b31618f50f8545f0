// Stand-in for the GDT ad SDK's com.qq.e.ads.banner2.UnifiedBannerView: a placeholder banner, no network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import adstub.AdPlaceholder;

/**
 * A banner that fills on every load; its "×" reports a close.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            AdPlaceholder.fill(this, Color.rgb(30, 136, 229), v -> listener.onADClicked(), v -> listener.onADClosed());
            listener.onADReceive();
        }, 0);
    }

    public void destroy() {
        AdPlaceholder.detach(this);
    }
}
