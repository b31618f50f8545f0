package com;

import java.io.InputStream;

/**
 * Holds the loader factory of UrlModel models for InputStream data; it keeps nothing to tear down.
 */
public class UrlModelStreamLoaderFactory {

    public static class UrlModelStreamFactory implements RegisteredLoaderFactory<UrlModel, InputStream> {

        @Override
        public void teardown() {
        }
    }
}
