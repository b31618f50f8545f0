package com;

/**
 * Sizes the images of a rich text (none set in this app).
 */
public interface ImageSizer {
}
