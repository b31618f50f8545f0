package com.solrovia.commonlib.utils;

import android.content.Context;

/**
 * {@link DisplayUtils} under the name the ingredient grid uses.
 */
public class DisplayUtil extends DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
