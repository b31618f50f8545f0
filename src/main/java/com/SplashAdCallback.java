package com;

/**
 * Splash ad events; onError means no splash ad will show.
 */
public interface SplashAdCallback {
    void onADPresent();

    void onLoaded();

    void onClick();

    void onClosed();

    void onError(int code, String msg);
}
