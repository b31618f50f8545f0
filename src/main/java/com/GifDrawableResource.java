package com;

/**
 * Transcode target of the image loader for GIF resources.
 */
public class GifDrawableResource {
}
