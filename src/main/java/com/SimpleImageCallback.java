package com;

/**
 * Image callback of a rich-text request (Options.Builder.setCallback); the base logs failures.
 */
public class SimpleImageCallback implements ImageAction {

    /** Called on the main thread when an image fails, before its error drawable is chosen. */
    public void onError(RequestContext info, Exception error) {
        RichTextLogger.logException(error);
    }
}
