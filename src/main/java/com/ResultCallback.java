package com;

/**
 * Told on the main thread when an image of a rich text has its final drawable.
 */
public interface ResultCallback {

    void done(RequestContext context);
}
