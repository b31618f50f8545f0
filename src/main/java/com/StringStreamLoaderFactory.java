package com;

import java.io.InputStream;

/**
 * Holds the loader factory of String models for InputStream data; it keeps nothing to tear down.
 */
public class StringStreamLoaderFactory {

    public static class StringStreamFactory implements RegisteredLoaderFactory<String, InputStream> {

        @Override
        public void teardown() {
        }
    }
}
