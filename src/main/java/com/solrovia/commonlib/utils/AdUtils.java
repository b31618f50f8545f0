package com.solrovia.commonlib.utils;

import android.content.Context;

/**
 * Ad settings stored by the ad-config fetch, read from the {@link PrefUtils} store.
 */
public class AdUtils extends PrefUtils {

    /** Rows per list ad ("listAdCount"); 6 until the config sets it. */
    public static int getAdInterval(Context context) {
        int interval = getInt(context, "listAdCount", 6);
        return interval > 0 ? interval : 6;
    }
}
