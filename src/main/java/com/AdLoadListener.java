package com;

import java.util.List;

/**
 * Result of loading a list of native ads; the items are SDK ad objects for AdManager.showAd.
 */
public interface AdLoadListener {
    void onAdLoaded(List<Object> ads);

    void onAdFailed(int code, String msg);

    void onClick();

    void onClosed();
}
