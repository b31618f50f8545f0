package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * App-level helpers: package, version and market (from {@link DeviceUtils}), network, stored
 * server config values and the feedback mail.
 */
public class AppUtils extends DeviceUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /** A value the server config stored (e.g. "searchUrl"), or null when none was stored. */
    public static String getConfigValue(Context context, String key) {
        return PrefUtils.getString(context, key, null);
    }

    /** Opens the mail app with a feedback subject naming the app and its version. */
    public static void sendFeedbackEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo()
                .loadLabel(activity.getPackageManager()) + " " + getVersionName(activity));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
