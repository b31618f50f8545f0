package com;

/**
 * Turns a resource of type Z into one of type R; registered in TranscoderRegistry.
 */
public interface Transcoder<Z, R> {
}
