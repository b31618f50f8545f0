/*
 * Events of a reward video ad, from loading and showing to click, close, reward and skip.
 */
package com;

/**
 * Reward video events.
 */
public interface RewardAdListener {
    void onLoaded();

    void onError(int code, String msg);

    void onShowError(int code, String msg);

    void onClick();

    void onClosed();

    void onReward();

    void onSkip();
}
