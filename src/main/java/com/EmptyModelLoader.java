package com;

/**
 * The encoder given for a type pair nothing is registered for.
 */
public class EmptyModelLoader implements Encoder<Object, Object> {

    private static final EmptyModelLoader INSTANCE = new EmptyModelLoader();

    @SuppressWarnings("unchecked")
    public static <T, Z> Encoder<T, Z> empty() {
        return (Encoder<T, Z>) (Encoder<?, ?>) INSTANCE;
    }
}
