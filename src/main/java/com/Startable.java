package com;

/**
 * Something that can be started.
 */
public interface Startable {

    void onStart();
}
