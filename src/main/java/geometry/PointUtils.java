package geometry;

import android.graphics.PointF;

/** Key point lookups on a detector's key point array. */
public final class PointUtils {

    private PointUtils() {
    }

    /** The key point at index; the array must hold at least index + 1 points. */
    public static PointF idx(PointF[] points, int index) {
        return points[index];
    }
}
