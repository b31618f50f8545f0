/*
 * Registry key for a model and data class pair, compared by class identity; hashCode mixes the two
 * identity hashes, so equal keys hash alike.
 */
package com;

/**
 * A pair of classes used as a registry key.
 */
public class LookupKey {

    private Class<?> first;
    private Class<?> second;

    public LookupKey() {
    }

    public LookupKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LookupKey && ((LookupKey) o).first == first && ((LookupKey) o).second == second;
    }

    @Override
    public int hashCode() {
        // A null class contributes identityHashCode(null), which is 0.
        return 31 * System.identityHashCode(first) + System.identityHashCode(second);
    }
}
