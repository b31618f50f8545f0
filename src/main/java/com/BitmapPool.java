package com;

/**
 * Bitmap pool of the image loader; it keeps no bitmaps, so clearing and trimming release nothing.
 */
public class BitmapPool {

    public void clearMemory() {
    }

    public void trimMemory(int level) {
    }
}
