// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsSplashScreenAd: a placeholder splash that ends after a fixed time.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import adstub.AdPlaceholder;

/**
 * A loaded splash ad: its view starts showing at once and ends after SHOW_MS.
 */
public class KsSplashScreenAd {
    private static final long SHOW_MS = 3000L;

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        AdPlaceholder.post(listener::onAdShowStart, 0);
        AdPlaceholder.post(listener::onAdShowEnd, SHOW_MS);
        return AdPlaceholder.fill(new FrameLayout(context), Color.rgb(255, 112, 67), v -> listener.onAdClicked(), null);
    }

    /**
     * Splash ad events.
     */
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
