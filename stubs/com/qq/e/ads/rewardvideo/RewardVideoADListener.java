// Stand-in for the GDT ad SDK's com.qq.e.ads.rewardvideo.RewardVideoADListener.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/**
 * Reward video events.
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onError(AdError error);

    void onADClick();

    void onReward();

    void onADClose();
}
