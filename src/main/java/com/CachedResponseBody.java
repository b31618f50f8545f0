/*
 * Wraps a stored header set and an already-open source as an OkHttp response body. Length and
 * media type come from the headers, not from reading the stream, and source returns the same
 * buffered source it was given.
 */
package com;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class CachedResponseBody extends ResponseBody {
    private final Headers headers;
    private final BufferedSource source;

    public CachedResponseBody(Headers headers, BufferedSource source) {
        this.headers = headers;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return HeaderUtil.contentLength(headers);
    }

    @Override
    public MediaType contentType() {
        String contentType = headers.get("Content-Type");
        // A missing Content-Type header gives null instead of a parsed MediaType.
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public BufferedSource source() {
        return source;
    }
}
