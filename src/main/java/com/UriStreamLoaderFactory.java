package com;

import android.net.Uri;
import java.io.InputStream;

/**
 * Holds the loader factory of Uri models for InputStream data; it keeps nothing to tear down.
 */
public class UriStreamLoaderFactory {

    public static class UriStreamFactory implements RegisteredLoaderFactory<Uri, InputStream> {

        @Override
        public void teardown() {
        }
    }
}
