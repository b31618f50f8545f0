/*
 * Converts dp to pixels for layout code; every other form delegates to one of the two dipToPx
 * methods, which differ only in whose display metrics they read.
 */
package com.solrovia.commonlib.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen width and dp to px; the forms without a Context use the system display metrics.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, which
        // gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dipToPx(context, dp);
    }

    public static int dp2px(int dp) {
        return dipToPx(dp);
    }

    public static int dpToPx(float dp) {
        return dipToPx(dp);
    }
}
