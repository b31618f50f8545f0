package com;

/**
 * How a loaded resource of type R appears in its target.
 */
public interface Transition<R> {
}
