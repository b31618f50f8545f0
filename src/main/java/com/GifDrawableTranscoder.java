package com;

/**
 * Transcoder of composite resources to GIF resources, registered in TranscoderRegistry.
 */
public class GifDrawableTranscoder implements Transcoder<CompositeResource, GifDrawableResource> {

    public GifDrawableTranscoder(ResourcesBitmapDecoder bitmapTranscoder) {
    }
}
