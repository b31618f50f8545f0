// Stand-in for an image-library bitmap transformation ImageLoader2 uses, declared as called, no behaviour.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.BitmapPool;
import com.Resource;
import com.Transformation;

public class u868 implements Transformation<Bitmap> {

    public u868(BitmapPool bitmapPool) {
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        return null;
    }
}
