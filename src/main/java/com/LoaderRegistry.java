package com;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Model loaders by model and data type.
 */
public class LoaderRegistry {

    private final Map<LookupKey, RegisteredLoaderFactory<?, ?>> factories = new HashMap<>();

    public LoaderRegistry(Context context) {
    }

    /** The loader registered for the pair, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T, Y> ModelLoader<T, Y> get(Class<T> modelClass, Class<Y> dataClass) {
        return (ModelLoader<T, Y>) factories.get(new LookupKey(modelClass, dataClass));
    }

    /** Returns the factory this one replaces, or null. */
    public synchronized <T, Y> RegisteredLoaderFactory<?, ?> put(Class<T> modelClass, Class<Y> dataClass, RegisteredLoaderFactory<T, Y> factory) {
        return factories.put(new LookupKey(modelClass, dataClass), factory);
    }
}
