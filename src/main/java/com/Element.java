package com;

/**
 * A load request bound to a target.
 */
public interface Element {

    void clear();
}
