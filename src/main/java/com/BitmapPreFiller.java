package com;

/**
 * Pre-fills the bitmap pools; the pools keep no bitmaps, so there is nothing to fill.
 */
public class BitmapPreFiller {

    public BitmapPreFiller(BitmapPool2 pool2, BitmapPool pool, DiskCache diskCache) {
    }
}
