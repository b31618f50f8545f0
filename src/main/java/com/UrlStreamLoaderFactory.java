package com;

import java.io.InputStream;
import java.net.URL;

/**
 * Holds the loader factory of URL models for InputStream data; it keeps nothing to tear down.
 */
public class UrlStreamLoaderFactory {

    public static class UrlStreamFactory implements RegisteredLoaderFactory<URL, InputStream> {

        @Override
        public void teardown() {
        }
    }
}
