// Stand-in for the image library's file-descriptor bitmap decoder, with the constructor ImageLoader2 calls.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.BitmapPool;
import com.DiskCache;
import com.Encoder;

public class FileDescriptorBitmapDecoder implements Encoder<ParcelFileDescriptor, Bitmap> {

    public FileDescriptorBitmapDecoder(BitmapPool bitmapPool, DiskCache diskCache) {
    }
}
