package com;

/**
 * A model loader kept in LoaderRegistry for one model/data type pair.
 */
public interface RegisteredLoaderFactory<T, Y> extends ModelLoader<T, Y> {

    /** Called when another factory replaces this one in the registry. */
    void teardown();
}
