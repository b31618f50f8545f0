/*
 * Reads the whole body as text and parses it with Double.valueOf; text that is not a number throws
 * NumberFormatException.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Response body converter for doubles.
 */
final class DoubleBodyConverter implements Converter<ResponseBody, Double> {
    static final DoubleBodyConverter INSTANCE = new DoubleBodyConverter();

    @Override
    public Double convert(ResponseBody value) throws IOException {
        return Double.valueOf(value.string());
    }
}
