package com;

/**
 * Data type of the image loader for in-memory image bytes.
 */
public class ByteBufferData {
}
