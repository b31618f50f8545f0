package com;

import java.util.ListIterator;

/**
 * Trim-path content.
 */
public interface TrimPathHandler extends Content {

    /** Applies the trim to the contents the iterator walks back over. */
    void applyTo(ListIterator<Content> contents);
}
