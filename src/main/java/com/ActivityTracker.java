package com;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the open recipe detail screen between attach and detach.
 */
public final class ActivityTracker {
    private static WeakReference<Activity> current;

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void detach() {
        current = null;
    }
}
