package com.solrovia.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * Package, version, status bar and market checks; the market is the build channel (UMENG_CHANNEL).
 */
public class DeviceUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static boolean isChannel(Context context, String market) {
        return MetaDataUtils.getMetaData(context, "UMENG_CHANNEL").toLowerCase(Locale.US).contains(market);
    }

    public static boolean isHuaweiMarket(Context context) {
        return isChannel(context, "huawei");
    }

    public static boolean isVivoMarket(Context context) {
        return isChannel(context, "vivo");
    }

    /** The major markets are the ones the app checks by name: Huawei and vivo. */
    public static boolean isMajorMarket(Context context) {
        return isHuaweiMarket(context) || isVivoMarket(context);
    }
}
