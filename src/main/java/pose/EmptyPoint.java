package pose;

import android.graphics.PointF;

import app.geometry.AppUtils;

/**
 * Fallback point (0, 0) for body points the detector did not find. The names are aliases of the
 * same origin value used by different drills.
 */
public final class EmptyPoint {

    public static final PointF point = new PointF(0f, 0f);
    public static final PointF POINT = point;
    public static final PointF EMPTY = point;
    public static final PointF ZERO = point;
    public static final PointF DEFAULT = point;
    public static final PointF VALUE = point;
    public static final PointF value = point;
    public static final PointF noPoint = point;
    public static final PointF EMPTY_POINT = point;

    private EmptyPoint() {
    }

    /** Same argument order and missing-point handling as {@link AppUtils#computeTriangleAngle}. */
    public static float getAngle(PointF a, PointF b, PointF c) {
        return (float) AppUtils.computeTriangleAngle(a, b, c);
    }
}
