package com;

/**
 * What a rich-text request caches on disk: all = image bytes and image sizes.
 */
public enum CachePolicy {
    all
}
