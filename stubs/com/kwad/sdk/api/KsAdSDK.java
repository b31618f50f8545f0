// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsAdSDK.
package com.kwad.sdk.api;

/**
 * Entry point of the SDK; needs no initialisation.
 */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
