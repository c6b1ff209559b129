package keypoint;

import android.graphics.PointF;

/**
 * Key point lookup by 1-based number, written from callers (ShootingJumpActivity): 7 and 8 are the
 * hands (pick-up test) and 9 and 10 the hips (shooter x), i.e. HumanResult.BodyIndex left_hand,
 * right_hand, left_buttocks, right_buttocks at 0-based 6..9.
 */
public final class KeyPointUtils {
    private KeyPointUtils() {
    }

    /** A number outside the array or a missing point gives (0, 0). */
    public static PointF getPoint(PointF[] keyPoints, int number) {
        if (keyPoints == null || number < 1 || number > keyPoints.length || keyPoints[number - 1] == null) {
            return new PointF();
        }
        return keyPoints[number - 1];
    }
}
