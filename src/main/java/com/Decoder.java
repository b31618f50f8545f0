package com;

/**
 * May rewrite a link of a rich text before it becomes clickable.
 */
public interface Decoder {

    void decode(LinkUrl url);
}
