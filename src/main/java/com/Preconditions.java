/*
 * Holds static argument checks; the private constructor keeps it from being instantiated.
 */
package com;

/**
 * Argument checks.
 */
final class Preconditions {

    private Preconditions() {
    }

    static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        // Returning the argument lets a caller check and assign in one expression.
        return obj;
    }
}
