package com;

import android.app.Activity;

/**
 * Sets up the common title bar; the same job as {@link ActivityUtils#initTitleBar}.
 */
public final class TitleBarHelper {

    public static void init(Activity activity, String title, boolean hasBack, boolean hasRight) {
        ActivityUtils.initTitleBar(activity, title, hasBack, hasRight);
    }
}
