package com;

import android.graphics.drawable.Drawable;

/**
 * One image of a rich text: its source, the drawable it shows now (placeholder, image or error),
 * and the drawable resource an error callback may choose.
 */
public class RequestContext {

    /** How an image fits the asked size: none keeps its proportions, center_crop fills the size. */
    public enum Priority {
        none,
        center_crop
    }

    final String source;
    Drawable drawable;
    int resourceId;

    RequestContext(String source) {
        this.source = source;
    }

    /** A non-zero id is shown instead of the error drawable when the image fails. */
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
