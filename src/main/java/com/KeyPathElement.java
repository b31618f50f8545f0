package com;

import java.util.List;

/**
 * Content that can be found by a KeyPath.
 */
public interface KeyPathElement {

    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

    <T> void addValueCallback(T property, ValueCallback<T> callback);
}
