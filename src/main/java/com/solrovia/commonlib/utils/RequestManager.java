package com.solrovia.commonlib.utils;

import android.app.Activity;

/**
 * Cancels the requests a screen started: its image loads (API requests carry no owner).
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void cancelRequests(Activity activity) {
        ImageLoader.getInstance().cancelRequests(activity);
    }
}
