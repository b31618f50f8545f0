/*
 * Turns any value into a plain-text UTF-8 request body holding its string form.
 */
package com;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends a primitive or String value as its text.
 */
final class PrimitiveRequestBodyConverter implements Converter<Object, RequestBody> {
    static final PrimitiveRequestBodyConverter INSTANCE = new PrimitiveRequestBodyConverter();
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(Object value) {
        // A number 42 becomes "42"; a null value becomes the text "null".
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
