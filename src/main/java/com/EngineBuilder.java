/*
 * Each build call makes a new ImageLoader2 with a fresh engine, pools and disk cache; only the
 * context is shared.
 */
package com;

import android.content.Context;

/**
 * Builds the ImageLoader2 instance.
 */
public class EngineBuilder {

    private final Context context;

    public EngineBuilder(Context context) {
        this.context = context;
    }

    public ImageLoader2 build() {
        return new ImageLoader2(new Engine(), new BitmapPool2(), new BitmapPool(), context, new DiskCache());
    }
}
