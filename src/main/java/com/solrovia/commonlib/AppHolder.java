package com.solrovia.commonlib;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class AppHolder {

    public static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
