package com;

import android.os.ParcelFileDescriptor;

/**
 * Holds the loader factory of String models for ParcelFileDescriptor data; it keeps nothing to tear down.
 */
public class StringDescriptorLoaderFactory {

    public static class StringDescriptorFactory implements RegisteredLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        public void teardown() {
        }
    }
}
