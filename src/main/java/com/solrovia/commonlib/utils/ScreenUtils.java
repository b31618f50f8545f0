package com.solrovia.commonlib.utils;

import android.content.Context;

/**
 * {@link DisplayUtils} under the name the detail and topic screens use.
 */
public class ScreenUtils extends DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dipToPx(dp);
    }
}
