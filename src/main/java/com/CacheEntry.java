/*
 * Stores an image's width and height on disk as two big-endian ints, eight bytes in all, and read
 * takes them back in the same order.
 */
package com;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk record of one image of a rich text: its size in pixels.
 */
public class CacheEntry {

    final int width;
    final int height;

    CacheEntry(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads width, then height, matching writeTo; a stream holding fewer than eight bytes throws
     * EOFException.
     */
    public static CacheEntry read(InputStream in, String key) throws IOException {
        DataInputStream data = new DataInputStream(in);
        return new CacheEntry(data.readInt(), data.readInt());
    }

    public void writeTo(OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(width);
        data.writeInt(height);
        // Flushes through the wrapper so that all eight bytes reach the stream before the caller
        // closes it.
        data.flush();
    }
}
