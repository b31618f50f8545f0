package com;

/**
 * The detail page's name for a native ad load listener.
 */
public interface NativeAdListener extends AdLoadListener {
}
