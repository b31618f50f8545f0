package com;

/**
 * A loaded resource that can be released with recycle().
 */
public interface Resource<T> {

    T get();

    void recycle();
}
