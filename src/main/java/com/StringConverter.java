/*
 * Turns an OkHttp ResponseBody into its whole text, buffered in memory, through one shared
 * instance.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class StringConverter implements Converter<ResponseBody, String> {
    static final StringConverter instance = new StringConverter();

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
