/*
 * A Transcoder from Bitmap to u869 whose constructor takes resources and a bitmap pool.
 */
package com;

import android.content.res.Resources;
import android.graphics.Bitmap;
import com.bumptech.glide.load.resource.bitmap.u869;

/**
 * Transcoder of bitmaps, registered in TranscoderRegistry.
 */
public class ResourcesBitmapDecoder implements Transcoder<Bitmap, u869> {

    public ResourcesBitmapDecoder(Resources resources, BitmapPool bitmapPool) {
    }
}
