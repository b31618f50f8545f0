package com;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for an outside analytics service: it only logs what would be reported.
 */
public final class StatAgent {
    private static final String TAG = "StatAgent";

    public static void init(Context context, String appKey) {
        Log.i(TAG, "init " + appKey);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i(TAG, eventId + " " + values);
    }
}
