/*
 * Reads a whole response body as its text and parses that text into a Short.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class ShortConverter implements Converter<ResponseBody, Short> {
    static final ShortConverter INSTANCE = new ShortConverter();

    @Override
    public Short convert(ResponseBody value) throws IOException {
        // Short.valueOf rejects spaces, a fraction or a value outside -32768..32767, such as
        // "40000", with NumberFormatException.
        return Short.valueOf(value.string());
    }
}
