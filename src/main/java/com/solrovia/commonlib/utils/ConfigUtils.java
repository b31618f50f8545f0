package com.solrovia.commonlib.utils;

import android.content.Context;

/**
 * Switches from the server config. The video entry opens the ad SDK's content feed, so it
 * follows the ad switch.
 */
public class ConfigUtils {

    public static boolean isEntryEnabled(Context context) {
        return PrefUtils.isAdEnabled(context);
    }

    public static boolean shouldShowAnimation(Context context) {
        return isEntryEnabled(context);
    }
}
