/*
 * Events that AdManager.loadInterstitial reports: load, exposure, click, close, or a coded
 * failure.
 */
package com;

/**
 * Interstitial ad events.
 */
public interface AdListener {
    void onLoaded();

    void onShow();

    void onClick();

    void onClosed();

    void onError(int code, String msg);
}
