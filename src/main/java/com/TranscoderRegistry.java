package com;

import java.util.HashMap;
import java.util.Map;

/**
 * Transcoders by resource and transcode type.
 */
public class TranscoderRegistry {

    private final Map<LookupKey, Transcoder<?, ?>> transcoders = new HashMap<>();

    public <Z, R> void register(Class<Z> resourceClass, Class<R> transcodeClass, Transcoder<Z, R> transcoder) {
        transcoders.put(new LookupKey(resourceClass, transcodeClass), transcoder);
    }

    /** The transcoder registered for the pair, or null. */
    @SuppressWarnings("unchecked")
    public <Z, R> Transcoder<Z, R> get(Class<Z> resourceClass, Class<R> transcodeClass) {
        return (Transcoder<Z, R>) transcoders.get(new LookupKey(resourceClass, transcodeClass));
    }
}
