package com;

import android.app.Application;

/**
 * Starts the ad SDKs once the user has agreed. The stand-in SDKs (stubs/com/kwad, stubs/com/qq)
 * need no set-up of their own, so this hands over to the app's {@link Initializer}.
 */
public final class SdkInitializer {

    public static void init(Application application) {
        Initializer.init(application);
    }
}
