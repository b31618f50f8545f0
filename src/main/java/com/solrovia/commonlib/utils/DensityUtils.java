package com.solrovia.commonlib.utils;

import android.content.Context;

/**
 * {@link DisplayUtils} under the name the search screen uses.
 */
public class DensityUtils extends DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
