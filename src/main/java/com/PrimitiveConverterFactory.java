/*
 * Chooses a body converter by exact type. Strings and primitive or boxed values share one request
 * converter, ByteHolder is sent as an octet stream, and responses get one converter per type, plus
 * one for RawBody. Any other type goes to the base Converter.Factory methods.
 */
package com;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * For primitive values delegates to appropriate "primitive converters". Otherwise delegates to next
 * converter factory.
 */

public final class PrimitiveConverterFactory extends Converter.Factory {
    /**
     * Instances are made only through create.
     */
    private PrimitiveConverterFactory() {
    }

    public static PrimitiveConverterFactory create() {
        return new PrimitiveConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Types are compared by identity, so a parameterized Type or any Type that is not one of
        // these Class objects falls through.
        if (type == String.class
                || type == boolean.class
                || type == Boolean.class
                || type == byte.class
                || type == Byte.class
                || type == char.class
                || type == Character.class
                || type == double.class
                || type == Double.class
                || type == float.class
                || type == Float.class
                || type == int.class
                || type == Integer.class
                || type == long.class
                || type == Long.class
                || type == short.class
                || type == Short.class) {
            // One shared converter serves every listed type.
            return PrimitiveRequestBodyConverter.INSTANCE;
        }
        if (type == ByteHolder.class) {
            return OctetStreamBodyConverter.INSTANCE;
        }
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // String is checked first; each primitive and its boxed class map to the same converter,
        // so int and Integer both get IntegerConverter.
        if (type == String.class) {
            return StringConverter.instance;
        }
        if (type == Boolean.class || type == boolean.class) {
            return BooleanConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ByteConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return CharacterConverter.INSTANCE;
        }
        // Double goes to DoubleBodyConverter, which parses the body text with Double.valueOf.
        if (type == Double.class || type == double.class) {
            return DoubleBodyConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return FloatConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return IntegerConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return LongConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ShortConverter.INSTANCE;
        }
        // RawBody is handled only on the response side.
        if (type == RawBody.class) {
            return RawBodyConverter.INSTANCE;
        }
        // Response types that match nothing here, ByteHolder among them, go to the base factory.
        return super.responseBodyConverter(type, annotations, retrofit);
    }
}
