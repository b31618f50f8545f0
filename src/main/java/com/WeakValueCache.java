/*
 * Caches values by long key through weak references, so an entry can vanish once nothing else
 * holds the value, and a get then returns null. get, put and remove guard the map with one
 * ReentrantLock; peek, putDirect and the NoLock methods skip it, which leaves exclusion to the
 * caller.
 */
package com;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<T> implements Cache<Long, T> {
    private final ReentrantLock lock = new ReentrantLock();
    private final LongKeyMap<Reference<T>> map = new LongKeyMap<>();

    @Override
    public T get(Long key) {
        return getWithLock(key.longValue());
    }

    public T getWithLock(long key) {
        this.lock.lock();
        Reference<T> reference;
        try {
            reference = this.map.get(key);
        } finally {
            this.lock.unlock();
        }
        // Only the map lookup is locked; dereferencing the weak reference needs no lock. A cleared
        // reference and a missing key both return null.
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public T getNoLock(long key) {
        Reference<T> reference = this.map.get(key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override
    public T peek(Long key) {
        return getNoLock(key.longValue());
    }

    @Override
    public void put(Long key, T value) {
        putWithLock(key.longValue(), value);
    }

    public void putWithLock(long key, T value) {
        this.lock.lock();
        try {
            // A null value is stored as an empty reference, which reads back as null just like an
            // absent key.
            this.map.put(key, new WeakReference<>(value));
        } finally {
            this.lock.unlock();
        }
    }

    public void putNoLock(long key, T value) {
        this.map.put(key, new WeakReference<>(value));
    }

    @Override
    public void putDirect(Long key, T value) {
        putNoLock(key.longValue(), value);
    }

    @Override
    public void remove(Long key) {
        this.lock.lock();
        try {
            this.map.remove(key.longValue());
        } finally {
            this.lock.unlock();
        }
    }
}
