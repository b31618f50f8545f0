/*
 * Pairs a mask name with how the mask combines with the layer.
 */
package com;

/**
 * A named mask of an animation layer.
 */
public class Mask {

    public enum MaskMode {
        add,
        subtract,
        intersect;

        public static MaskMode forId(int id) {
            // The id is an index into declaration order; an id outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            return values()[id];
        }
    }

    final String name;
    final MaskMode mode;

    public Mask(String name, MaskMode mode) {
        this.name = name;
        this.mode = mode;
    }
}
