package com;

/**
 * Animated model of a content.
 */
public interface ContentModel {

    /** Told when an animated value changed. */
    interface Listener {

        void invalidate();
    }
}
