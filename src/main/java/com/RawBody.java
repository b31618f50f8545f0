package com;

import okhttp3.MediaType;

/**
 * A response body kept as bytes with its content type.
 */
public class RawBody {
    private final byte[] bytes;
    private final MediaType contentType;

    public RawBody(byte[] bytes, MediaType contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }
}
