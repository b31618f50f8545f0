// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsRewardVideoAd: a full-screen placeholder in a dialog.
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdPlaceholder;

/**
 * A loaded reward video; showing it opens the placeholder, and its close verifies the reward
 * before dismissing the page.
 */
public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdPlaceholder.showFullScreen(activity, Color.rgb(255, 112, 67), v -> listener.onAdClicked(), () -> {
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    /**
     * Reward video events.
     */
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onRewardVerify();

        void onPageDismiss();
    }
}
