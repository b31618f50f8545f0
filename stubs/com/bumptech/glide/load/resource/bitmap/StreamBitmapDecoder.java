// Stand-in for the image library's stream bitmap decoder, with the constructor ImageLoader2 calls.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.BitmapPool;
import com.DiskCache;
import com.Encoder;

import java.io.InputStream;

public class StreamBitmapDecoder implements Encoder<InputStream, Bitmap> {

    public StreamBitmapDecoder(BitmapPool bitmapPool, DiskCache diskCache) {
    }
}
