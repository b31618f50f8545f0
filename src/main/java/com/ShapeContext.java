package com;

/**
 * The layer a shape content belongs to.
 */
public interface ShapeContext {
}
