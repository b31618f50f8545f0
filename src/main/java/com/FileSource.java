package com;

/**
 * A data source holding its data.
 */
public class FileSource<T> {

    protected final T data;

    public FileSource(T data) {
        this.data = data;
    }
}
