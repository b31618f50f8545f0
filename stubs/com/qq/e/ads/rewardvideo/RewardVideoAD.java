// Stand-in for the GDT ad SDK's com.qq.e.ads.rewardvideo.RewardVideoAD: a full-screen placeholder in a dialog, no network.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.graphics.Color;

import adstub.AdPlaceholder;

/**
 * A reward video that fills on every load; showAD opens it, and its close grants the reward
 * before reporting the close.
 */
public class RewardVideoAD {
    private final Activity activity;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(listener::onADLoad, 0);
    }

    public void showAD() {
        AdPlaceholder.showFullScreen(activity, Color.rgb(30, 136, 229), v -> listener.onADClick(), () -> {
            listener.onReward();
            listener.onADClose();
        });
    }
}
