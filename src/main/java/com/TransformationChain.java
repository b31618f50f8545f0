/*
 * Applies a bitmap transformation or a GIF transformation to a resource that carries either or
 * both. The bitmap side is tried first. Whenever a transformation returns a different resource, a
 * new CompositeResource is built around it and the other part is kept unchanged.
 */
package com;

import android.graphics.Bitmap;

public class TransformationChain implements Transformation<CompositeResource> {
    private final Transformation<Bitmap> bitmapTransformation;
    private final Transformation<GifDrawable> gifTransformation;

    TransformationChain(Transformation<Bitmap> bitmapTransformation, Transformation<GifDrawable> gifTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        this.gifTransformation = gifTransformation;
    }

    public TransformationChain(BitmapPool bitmapPool, Transformation<Bitmap> frameTransformation) {
        // The GIF side reuses the frame transformation through a BitmapPoolAdapter over the given
        // pool.
        this(frameTransformation, new BitmapPoolAdapter(frameTransformation, bitmapPool));
    }

    @Override
    public String getId() {
        // The id comes only from the bitmap transformation.
        return this.bitmapTransformation.getId();
    }

    @Override
    public Resource<CompositeResource> transform(Resource<CompositeResource> resource, int outWidth, int outHeight) {
        Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
        Resource<GifDrawable> gifResource = resource.get().getGifResource();
        // When a bitmap is present and a bitmap transformation exists, the GIF is never
        // transformed; an equal result returns the input resource unchanged.
        if (bitmapResource != null && this.bitmapTransformation != null) {
            Resource<Bitmap> transformedBitmap = this.bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
            if (!bitmapResource.equals(transformedBitmap)) {
                return new ResourceResult(new CompositeResource(transformedBitmap, resource.get().getGifResource()));
            }
            return resource;
        }
        if (gifResource != null && this.gifTransformation != null) {
            Resource<GifDrawable> transformedGif = this.gifTransformation.transform(gifResource, outWidth, outHeight);
            if (!gifResource.equals(transformedGif)) {
                resource = new ResourceResult(new CompositeResource(resource.get().getBitmapResource(), transformedGif));
            }
        }
        return resource;
    }
}
