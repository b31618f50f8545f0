package com;

/**
 * A key/value cache.
 */
public interface Cache<K, T> {

    T get(K key);

    /** Like get, without locking. */
    T peek(K key);

    void put(K key, T value);

    /** Like put, without locking. */
    void putDirect(K key, T value);

    void remove(K key);
}
