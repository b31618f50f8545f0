package com;

import java.util.List;

/**
 * A piece of an animation layer.
 */
public interface Content {

    String getName();

    /** Lets the content see the contents before it (matching) and after it (modifying). */
    void resolveContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
