package com;

/**
 * Disk cache handle of the image loader (holds nothing yet).
 */
public class DiskCache {
}
