package com;

import android.view.View;

/**
 * Banner result; type is the platform code (1 GDT banner, 4 KS feed view).
 */
public interface AdCallback {
    void onSuccess(int type, View view);

    void onExposure();

    void onClick();

    void onClosed();

    void onFail(int code, String msg);
}
