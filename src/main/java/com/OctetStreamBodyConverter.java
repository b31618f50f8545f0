/*
 * Wraps a ByteHolder's bytes in an OkHttp request body typed application/octet-stream, through one
 * shared stateless instance.
 */
package com;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OctetStreamBodyConverter implements Converter<ByteHolder, RequestBody> {
    static final OctetStreamBodyConverter INSTANCE = new OctetStreamBodyConverter();
    private static final MediaType mediaType = MediaType.parse("application/octet-stream");

    @Override
    public RequestBody convert(ByteHolder value) {
        return RequestBody.create(mediaType, value.getData());
    }
}
