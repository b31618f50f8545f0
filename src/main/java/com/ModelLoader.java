package com;

/**
 * Loads data of type Y for a model of type T.
 */
public interface ModelLoader<T, Y> {
}
