/*
 * Parses the whole body text with Boolean.valueOf: "true" in any letter case gives true, and any
 * other text gives false.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class BooleanConverter implements Converter<ResponseBody, Boolean> {
    static final BooleanConverter INSTANCE = new BooleanConverter();

    @Override
    public Boolean convert(ResponseBody value) throws IOException {
        return Boolean.valueOf(value.string());
    }
}
