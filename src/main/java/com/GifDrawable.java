package com;

/**
 * Resource type of the image loader for animated GIFs.
 */
public class GifDrawable {
}
