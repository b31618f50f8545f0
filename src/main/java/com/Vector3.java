/*
 * A mutable 3D vector with public components. Every method writes in place into this vector or an
 * out argument instead of creating a new one, which lets callers such as Smoother reuse vectors.
 */
package com;

/**
 * A 3D vector.
 */
public class Vector3 {

    public double x;
    public double y;
    public double z;

    public void setZero() {
        set(0, 0, 0);
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(Vector3 other) {
        set(other.x, other.y, other.z);
    }

    public void scale(double s) {
        set(x * s, y * s, z * s);
    }

    public double length() {
        // The Euclidean norm; for (3, 4, 0) it gives 5.
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * Any index other than 0 or 1, including 3 or a negative one, writes z.
     */
    public void setComponent(int i, double value) {
        if (i == 0) {
            x = value;
        } else if (i == 1) {
            y = value;
        } else {
            z = value;
        }
    }

    /**
     * out may be a or b itself, because all three differences are computed as arguments before set
     * writes any component.
     */
    public static void subtract(Vector3 a, Vector3 b, Vector3 out) {
        out.set(a.x - b.x, a.y - b.y, a.z - b.z);
    }
}
