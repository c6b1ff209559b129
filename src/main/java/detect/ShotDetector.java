package detect;

import android.graphics.PointF;

/**
 * Detects a jump ("shot") from the body key points of one person (HumanResult body order: 2/3
 * shoulders, 8/9 hips). The hips' resting height is tracked as a baseline; when they rise above it
 * by more than a quarter of the torso length the shot triggers once, and the detector re-arms
 * (reset) when they come back within a tenth of the torso length.
 */
public final class ShotDetector {

    /** Told when a shot triggers and when the detector is armed again. */
    public interface Listener {
        void onReset();

        void onTriggered();
    }

    /** Listener in the drills' own wording: onShotReady is the reset, onShot the trigger. */
    public interface TouchListener extends Listener {
        void onShotReady();

        void onShot();

        @Override
        default void onReset() {
            onShotReady();
        }

        @Override
        default void onTriggered() {
            onShot();
        }
    }

    private static final int LEFT_SHOULDER = 2;
    private static final int RIGHT_SHOULDER = 3;
    private static final int LEFT_HIP = 8;
    private static final int RIGHT_HIP = 9;

    /** Rise, as a fraction of the torso length, that counts as a shot. */
    private static final float TRIGGER_RATIO = 0.25f;
    /** Rise below which a triggered detector is armed again. */
    private static final float RESET_RATIO = 0.1f;
    /** How fast the resting baseline follows slow changes (distance to the camera). */
    private static final float BASELINE_FOLLOW = 0.1f;

    public Listener listener;

    private float baselineY = Float.NaN;
    private boolean triggered;

    /** Feeds one frame; the listener hears about triggers and resets. */
    public void update(PointF[] keyPoints) {
        detect(keyPoints);
    }

    /**
     * Feeds one frame and returns true only for the frame in which a shot triggers. Frames missing
     * the shoulders or hips are ignored.
     */
    public boolean detect(PointF[] keyPoints) {
        if (keyPoints == null || keyPoints.length <= RIGHT_HIP) {
            return false;
        }
        PointF ls = keyPoints[LEFT_SHOULDER];
        PointF rs = keyPoints[RIGHT_SHOULDER];
        PointF lh = keyPoints[LEFT_HIP];
        PointF rh = keyPoints[RIGHT_HIP];
        if (ls == null || rs == null || lh == null || rh == null) {
            return false;
        }
        float shoulderY = (ls.y + rs.y) / 2f;
        float hipY = (lh.y + rh.y) / 2f;
        float torso = Math.abs(hipY - shoulderY);
        if (torso <= 0f) {
            return false;
        }
        if (Float.isNaN(baselineY)) {
            baselineY = hipY;
            return false;
        }
        // Screen y grows downwards, so a rise is a smaller y than the baseline.
        float rise = baselineY - hipY;
        if (!triggered) {
            if (rise > torso * TRIGGER_RATIO) {
                triggered = true;
                if (listener != null) {
                    listener.onTriggered();
                }
                return true;
            }
            baselineY += (hipY - baselineY) * BASELINE_FOLLOW;
        } else if (rise < torso * RESET_RATIO) {
            triggered = false;
            if (listener != null) {
                listener.onReset();
            }
        }
        return false;
    }

    /** Forgets the baseline and arms the detector again, e.g. when a new round starts. */
    public void reset() {
        baselineY = Float.NaN;
        triggered = false;
    }
}
