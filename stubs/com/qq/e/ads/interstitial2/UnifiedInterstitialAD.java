// Stand-in for the GDT ad SDK's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a full-screen placeholder in a dialog, no network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdPlaceholder;

/**
 * An interstitial that fills on every load; show opens it, its "×" reports a close.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(listener::onADReceive, 0);
    }

    public void show() {
        AdPlaceholder.showFullScreen(activity, Color.rgb(30, 136, 229), v -> listener.onADClicked(), listener::onADClosed);
        listener.onADExposure();
    }
}
