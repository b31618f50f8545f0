package com;

/**
 * Turns data of type T into a resource of type Z; registered per type pair in EncoderRegistry.
 */
public interface Encoder<T, Z> {
}
