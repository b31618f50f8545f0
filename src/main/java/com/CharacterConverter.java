/*
 * Returns the first character of the body text; an empty body throws
 * StringIndexOutOfBoundsException.
 */
package com;

import java.io.IOException;

import okhttp3.ResponseBody;

final class CharacterConverter implements Converter<ResponseBody, Character> {
    static final CharacterConverter INSTANCE = new CharacterConverter();

    @Override
    public Character convert(ResponseBody value) throws IOException {
        return value.string().charAt(0);
    }
}
