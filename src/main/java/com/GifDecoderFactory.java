package com;

import android.content.Context;
import java.io.InputStream;

/**
 * Encoder of GIF streams, registered in EncoderRegistry.
 */
public class GifDecoderFactory implements Encoder<InputStream, GifDrawable> {

    public GifDecoderFactory(Context context, BitmapPool bitmapPool) {
    }
}
