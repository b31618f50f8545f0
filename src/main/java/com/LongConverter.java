/*
 * Parses the full text of a response body as a Long; non-numeric text throws
 * NumberFormatException.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class LongConverter implements Converter<ResponseBody, Long> {
    static final LongConverter INSTANCE = new LongConverter();

    @Override
    public Long convert(ResponseBody value) throws IOException {
        return Long.valueOf(value.string());
    }
}
