package tracking;

import android.graphics.PointF;

/**
 * Detects jumps from the 14 body keypoints: a jump is the hip centre rising more than threshold
 * pixels above the standing level. Each jump is reported once; the next one counts after landing.
 */
public final class AimTracker {
    private static final int LEFT_HIP = 8;
    private static final int RIGHT_HIP = 11;
    /** Share of each standing frame that moves the standing level, so slow drift is followed. */
    private static final float LEVEL_SMOOTHING = 0.2f;

    private final float threshold;
    private float standingY = Float.NaN;
    private boolean inAir;

    /** threshold is in pixels, e.g. a thirtieth of the view height. */
    public AimTracker(float threshold) {
        this.threshold = threshold;
    }

    /** True on the frame a jump starts; false while in the air, standing or without hips. */
    public boolean detect(PointF[] points) {
        if (points == null || points.length <= RIGHT_HIP) {
            return false;
        }
        PointF left = points[LEFT_HIP];
        PointF right = points[RIGHT_HIP];
        if (left == null || right == null) {
            return false;
        }
        float hipY = (left.y + right.y) / 2f;
        if (Float.isNaN(standingY)) {
            standingY = hipY;
            return false;
        }
        float rise = standingY - hipY;
        if (inAir) {
            // Landed once the hips are back within half the threshold of the standing level.
            if (rise < threshold / 2f) {
                inAir = false;
            }
            return false;
        }
        if (rise > threshold) {
            inAir = true;
            return true;
        }
        standingY += (hipY - standingY) * LEVEL_SMOOTHING;
        return false;
    }
}
