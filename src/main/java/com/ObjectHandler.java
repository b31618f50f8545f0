package com;

/**
 * Handles objects of one class (see ClassResolver).
 */
public interface ObjectHandler {
}
