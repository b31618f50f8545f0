/*
 * Reads a whole response body into memory as bytes, keeping its content type.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class RawBodyConverter implements Converter<ResponseBody, RawBody> {
    static final RawBodyConverter INSTANCE = new RawBodyConverter();

    @Override
    public RawBody convert(ResponseBody value) throws IOException {
        // Reading the bytes uses up the body, so it can be read only once.
        return new RawBody(value.bytes(), value.contentType());
    }
}
