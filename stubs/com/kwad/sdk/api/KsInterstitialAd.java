// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsInterstitialAd: a full-screen placeholder in a dialog.
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdPlaceholder;

/**
 * A loaded interstitial; showing it opens the placeholder, its "×" reports a close.
 */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity) {
        AdPlaceholder.showFullScreen(activity, Color.rgb(255, 112, 67), v -> listener.onAdClicked(), listener::onAdClosed);
        listener.onAdShow();
    }

    /**
     * Interstitial ad events.
     */
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }
}
