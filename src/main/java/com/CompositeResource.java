package com;

import android.graphics.Bitmap;

/**
 * An image decoded as a bitmap, as a GIF, or both; either part may be null.
 */
public class CompositeResource {

    private final Resource<Bitmap> bitmapResource;
    private final Resource<GifDrawable> gifResource;

    public CompositeResource(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }

    public Resource<Bitmap> getBitmapResource() {
        return bitmapResource;
    }

    public Resource<GifDrawable> getGifResource() {
        return gifResource;
    }
}
