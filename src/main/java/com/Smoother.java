package com;

/**
 * Rotations between directions for MotionFilter.
 */
public class Smoother {

    /** out = the rotation that turns direction from into direction to. */
    public void filter(Vector3 from, Vector3 to, Matrix3 out) {
        Vector3 axis = new Vector3();
        axis.set(from.y * to.z - from.z * to.y, from.z * to.x - from.x * to.z, from.x * to.y - from.y * to.x);
        double sin = axis.length();
        if (sin > 0) {
            axis.scale(Math.atan2(sin, from.x * to.x + from.y * to.y + from.z * to.z) / sin);
        }
        Quaternion.axisAngleToMatrix(axis, out);
    }

    /** out = the axis-angle vector of rotation matrix r. */
    public void filterInto(Matrix3 r, Vector3 out) {
        double angle = Math.acos(Math.max(-1, Math.min(1, (r.m[0] + r.m[4] + r.m[8] - 1) / 2)));
        out.set(r.m[7] - r.m[5], r.m[2] - r.m[6], r.m[3] - r.m[1]);
        double sin = Math.sin(angle);
        out.scale(sin > 1e-9 ? angle / (2 * sin) : 0.5);
    }
}
