package app.detect;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Shared ball-detection settings and tests of the ball drills. The boxes may come mirrored
 * (x1 > x2), so sizes are taken as absolute values.
 */
public final class BallDetectHelper {

    /** Lowest box score that counts as a ball; a drill may replace it at start. */
    public static float ballMinScore = 0.5f;

    /** Scratch rect reused on every frame for the ball box; main thread only. */
    public static final RectF tempRect = new RectF();

    /** A point is near the ball when it lies within this many ball radii of the ball centre. */
    private static final float NEAR_RADIUS_FACTOR = 1.5f;

    private BallDetectHelper() {
    }

    /**
     * True when the point (e.g. a hand key point) lies within 1.5 ball radii of the centre of the
     * ball box. A null box or point is never near.
     */
    public static boolean isPointNearBall(BBox ball, PointF point) {
        if (ball == null || point == null) {
            return false;
        }
        float cx = (ball.x1 + ball.x2) / 2f;
        float cy = (ball.y1 + ball.y2) / 2f;
        float radius = Math.max(Math.abs(ball.x2 - ball.x1), Math.abs(ball.y2 - ball.y1)) / 2f;
        return Math.hypot(point.x - cx, point.y - cy) <= radius * NEAR_RADIUS_FACTOR;
    }
}
