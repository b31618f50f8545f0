package com;

import java.io.InputStream;

/**
 * Holds the loader factory of byte[] models for InputStream data; it keeps nothing to tear down.
 */
public class ByteArrayStreamLoaderFactory {

    public static class ByteArrayStreamFactory implements RegisteredLoaderFactory<byte[], InputStream> {

        @Override
        public void teardown() {
        }
    }
}
