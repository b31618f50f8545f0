package com;

import android.view.View;

/**
 * Result of turning one loaded ad object into a view; platform is 1 (GDT express) or 4 (KS feed).
 */
public interface AdShowListener {
    void onAdViewReady(int platform, View adView);

    void onAdFailed(int code, String msg);

    void onClick();

    void onClosed();
}
