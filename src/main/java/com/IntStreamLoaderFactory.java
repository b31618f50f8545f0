package com;

import java.io.InputStream;

/**
 * Holds the loader factory of Integer models for InputStream data; it keeps nothing to tear down.
 */
public class IntStreamLoaderFactory {

    public static class IntStreamFactory implements RegisteredLoaderFactory<Integer, InputStream> {

        @Override
        public void teardown() {
        }
    }
}
