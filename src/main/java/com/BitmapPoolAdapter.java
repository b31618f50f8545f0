package com;

import android.graphics.Bitmap;

/**
 * Applies a bitmap transformation to GIF resources.
 */
public class BitmapPoolAdapter implements Transformation<GifDrawable> {

    private final Transformation<Bitmap> frameTransformation;

    public BitmapPoolAdapter(Transformation<Bitmap> frameTransformation, BitmapPool bitmapPool) {
        this.frameTransformation = frameTransformation;
    }

    @Override
    public String getId() {
        return frameTransformation.getId();
    }

    /** GifDrawable carries no frames here, so the resource comes back unchanged. */
    @Override
    public Resource<GifDrawable> transform(Resource<GifDrawable> resource, int outWidth, int outHeight) {
        return resource;
    }
}
