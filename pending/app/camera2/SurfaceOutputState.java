/*
 * Adds to i0_2 an a_2 of Surface and a rotation int; ROTATION_0 equals zero.
 */
package app.camera2;

import android.view.Surface;

import app.camera.i0_2;

public final class SurfaceOutputState extends i0_2 {
    public static final int ROTATION_0 = 0;

    // 结果持有
    public p0.b_2.a_2<Surface> surfaceCompleter;
    // 显示方向
    public int rotationDegrees;
}
