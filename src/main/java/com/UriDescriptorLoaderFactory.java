package com;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Holds the loader factory of Uri models for ParcelFileDescriptor data; it keeps nothing to tear down.
 */
public class UriDescriptorLoaderFactory {

    public static class UriDescriptorFactory implements RegisteredLoaderFactory<Uri, ParcelFileDescriptor> {

        @Override
        public void teardown() {
        }
    }
}
