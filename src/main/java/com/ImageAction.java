package com;

/**
 * Image handler of a rich text; SimpleImageCallback is one.
 */
public interface ImageAction {
}
