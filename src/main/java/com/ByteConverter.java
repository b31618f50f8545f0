/*
 * Parses the whole body as a decimal byte; text outside -128 to 127, or text that is not a number,
 * throws NumberFormatException.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class ByteConverter implements Converter<ResponseBody, Byte> {
    static final ByteConverter INSTANCE = new ByteConverter();

    @Override
    public Byte convert(ResponseBody value) throws IOException {
        return Byte.valueOf(value.string());
    }
}
