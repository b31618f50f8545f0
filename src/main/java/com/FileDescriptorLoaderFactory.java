package com;

import android.os.ParcelFileDescriptor;
import java.io.File;

/**
 * Holds the loader factory of File models for ParcelFileDescriptor data; it keeps nothing to tear down.
 */
public class FileDescriptorLoaderFactory {

    public static class FileDescriptorFactory implements RegisteredLoaderFactory<File, ParcelFileDescriptor> {

        @Override
        public void teardown() {
        }
    }
}
