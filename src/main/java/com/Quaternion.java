package com;

/**
 * Rotation helpers, computed through a unit quaternion.
 */
public class Quaternion {

    /** Rotation matrix of the axis-angle vector v (axis v/|v|, angle |v| in radians). */
    public static void axisAngleToMatrix(Vector3 v, Matrix3 out) {
        double angle = v.length();
        if (angle == 0) {
            out.setIdentity();
            return;
        }
        double s = Math.sin(angle / 2) / angle;
        double w = Math.cos(angle / 2);
        double x = v.x * s;
        double y = v.y * s;
        double z = v.z * s;
        double[] m = out.m;
        m[0] = 1 - 2 * (y * y + z * z);
        m[1] = 2 * (x * y - w * z);
        m[2] = 2 * (x * z + w * y);
        m[3] = 2 * (x * y + w * z);
        m[4] = 1 - 2 * (x * x + z * z);
        m[5] = 2 * (y * z - w * x);
        m[6] = 2 * (x * z - w * y);
        m[7] = 2 * (y * z + w * x);
        m[8] = 1 - 2 * (x * x + y * y);
    }
}
