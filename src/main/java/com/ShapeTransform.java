package com;

/**
 * The transform item of a shape group.
 */
public interface ShapeTransform extends ShapeItem {

    TransformNode createTransformNode();
}
