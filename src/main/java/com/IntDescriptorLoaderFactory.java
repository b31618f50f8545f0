package com;

import android.os.ParcelFileDescriptor;

/**
 * Holds the loader factory of Integer models for ParcelFileDescriptor data; it keeps nothing to tear down.
 */
public class IntDescriptorLoaderFactory {

    public static class IntDescriptorFactory implements RegisteredLoaderFactory<Integer, ParcelFileDescriptor> {

        @Override
        public void teardown() {
        }
    }
}
