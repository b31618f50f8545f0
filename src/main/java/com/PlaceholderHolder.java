package com;

/**
 * Placeholder setting of a rich-text request (none set in this app).
 */
public interface PlaceholderHolder {
}
