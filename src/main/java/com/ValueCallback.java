package com;

/**
 * Supplies the value of an animated property of type T.
 */
public interface ValueCallback<T> {
}
