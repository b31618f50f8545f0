/*
 * Parses the whole response body text as an Integer, so a body that is not a whole number throws
 * NumberFormatException.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class IntegerConverter implements Converter<ResponseBody, Integer> {
    static final IntegerConverter INSTANCE = new IntegerConverter();

    @Override
    public Integer convert(ResponseBody value) throws IOException {
        return Integer.valueOf(value.string());
    }
}
