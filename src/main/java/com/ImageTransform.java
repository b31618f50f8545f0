package com;

/**
 * Handles taps on the links of a rich text (none set in this app).
 */
public interface ImageTransform {
}
