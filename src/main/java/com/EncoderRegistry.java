/*
 * Maps a pair of data class and resource class to an Encoder, falling back to an empty encoder
 * when that pair was never registered.
 */
package com;

import java.util.HashMap;
import java.util.Map;

public class EncoderRegistry {
    private final Map<LookupKey, Encoder<?, ?>> encoders = new HashMap<>();
    private final static LookupKey lookupKey = new LookupKey();
   public <T,Z> Encoder<T,Z> get(Class<T> dataClass,Class<Z> resourceClass) {
       // One static key is reused for every lookup, so this lock guards its mutation. put stores a
       // fresh key, so later lookups do not alter stored entries.
       synchronized (lookupKey) {
           lookupKey.set(dataClass, resourceClass);
           Encoder<T, Z> encoder = (Encoder<T, Z>) encoders.get(lookupKey);
           if (encoder == null) {
               encoder = EmptyModelLoader.<T,Z>empty();
           }
           return encoder;
       }
   }
    public <T,Z> void put(Class<T> dataClass,Class<Z> resourceClass, Encoder<T, Z> encoder) {
        encoders.put(new LookupKey(dataClass, resourceClass), encoder);
    }
}
