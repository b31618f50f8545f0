package com;

/**
 * Handles long presses on the links of a rich text (none set in this app).
 */
public interface FallbackHolder {
}
