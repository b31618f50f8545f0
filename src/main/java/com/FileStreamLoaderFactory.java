package com;

import java.io.File;
import java.io.InputStream;

/**
 * Holds the loader factory of File models for InputStream data; it keeps nothing to tear down.
 */
public class FileStreamLoaderFactory {

    public static class FileStreamFactory implements RegisteredLoaderFactory<File, InputStream> {

        @Override
        public void teardown() {
        }
    }
}
