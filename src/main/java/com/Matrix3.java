package com;

import java.util.Arrays;

/**
 * A 3x3 matrix of doubles, row by row; a new one is zero.
 */
public class Matrix3 {

    final double[] m = new double[9];

    public double get(int row, int col) {
        return m[row * 3 + col];
    }

    public void setZero() {
        Arrays.fill(m, 0);
    }

    public void setIdentity() {
        scale(1);
    }

    /** Sets this to s times the identity. */
    public void scale(double s) {
        setZero();
        m[0] = m[4] = m[8] = s;
    }

    public void set(Matrix3 other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    public void copyTo(Matrix3 other) {
        other.set(this);
    }

    public void multiplyScalar(double s) {
        for (int i = 0; i < 9; i++) {
            m[i] *= s;
        }
    }

    /** Adds the diagonal of other to the diagonal of this. */
    public void addDiagonal(Matrix3 other) {
        for (int i = 0; i < 9; i += 4) {
            m[i] += other.m[i];
        }
    }

    public void setColumn(int col, Vector3 v) {
        m[col] = v.x;
        m[3 + col] = v.y;
        m[6 + col] = v.z;
    }

    /** this += other. */
    public void accumulate(Matrix3 other) {
        for (int i = 0; i < 9; i++) {
            m[i] += other.m[i];
        }
    }

    /** other += this. */
    public void addInto(Matrix3 other) {
        other.accumulate(this);
    }

    /** out = a * b; out may be a or b. */
    public static void multiply(Matrix3 a, Matrix3 b, Matrix3 out) {
        double[] r = new double[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                for (int k = 0; k < 3; k++) {
                    r[row * 3 + col] += a.m[row * 3 + k] * b.m[k * 3 + col];
                }
            }
        }
        System.arraycopy(r, 0, out.m, 0, 9);
    }

    /** out = each entry of a times the same entry of b. */
    public static void multiplyScaled(Matrix3 a, Matrix3 b, Matrix3 out) {
        for (int i = 0; i < 9; i++) {
            out.m[i] = a.m[i] * b.m[i];
        }
    }

    /** out = m * v; out may be v. */
    public static void multiplyVector(Matrix3 m, Vector3 v, Vector3 out) {
        out.set(m.m[0] * v.x + m.m[1] * v.y + m.m[2] * v.z,
                m.m[3] * v.x + m.m[4] * v.y + m.m[5] * v.z,
                m.m[6] * v.x + m.m[7] * v.y + m.m[8] * v.z);
    }
}
