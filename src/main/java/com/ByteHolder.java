/*
 * Holds a byte array that starts empty; getData returns that same instance.
 */
package com;

public class ByteHolder {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return this.data;
    }
}
