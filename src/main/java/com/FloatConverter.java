/*
 * Parses the whole response body text as a Float, so a body that is not a number throws
 * NumberFormatException.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class FloatConverter implements Converter<ResponseBody, Float> {
    static final FloatConverter INSTANCE = new FloatConverter();

    @Override
    public Float convert(ResponseBody value) throws IOException {
        return Float.valueOf(value.string());
    }
}
