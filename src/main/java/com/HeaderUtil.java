package com;

import okhttp3.Headers;

/**
 * Reads values out of HTTP headers.
 */
final class HeaderUtil {

    private HeaderUtil() {
    }

    /** The Content-Length header, or -1 when it is missing or not a number. */
    static long contentLength(Headers headers) {
        try {
            return Long.parseLong(headers.get("Content-Length"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
