package com;

import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;

/**
 * Encoder of in-memory image bytes as bitmap or GIF, registered in EncoderRegistry.
 */
public class ByteBufferGifDecoder implements Encoder<ByteBufferData, CompositeResource> {

    public ByteBufferGifDecoder(ImageVideoBitmapDecoder bitmapDecoder, GifDecoderFactory gifDecoder, BitmapPool bitmapPool) {
    }
}
