package app.detect;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import app.audio.SoundPoolHelper;
import debug.DebugConfig;

/**
 * Shared ball state for the basketball drills. A drill calls findBall on each frame's boxes and
 * then check with the body key points; check records which hand touches the ball (handFlags),
 * the ball height at the touch, the ball's side-to-side travel and when the ball was last seen.
 * All state is static: one drill runs at a time, and setBallVisible at drill start clears it.
 */
public final class BasketballHintHelper {

    /** handFlags bit: the right hand touches the ball. */
    public static final int HAND_RIGHT = 0x1;
    /** handFlags bit: the left hand touches the ball. */
    public static final int HAND_LEFT = 0x2;
    /** handFlags bit: the touch is at or above the hips. */
    public static final int HEIGHT_HIGH = 0x20;
    /** handFlags bit: the touch is below halfway from the hips to the knees. */
    public static final int HEIGHT_LOW = 0x40;

    /** Lowest box score that counts as a ball. */
    public static float ballVisible = 0.5f;

    /** Hand and height bits of the latest check. */
    public static int handFlags;
    /** Hand bits of the touch before the latest one. */
    public static int changeFlags;

    /** Leftmost and rightmost ball centres seen in the last TRAVEL_WINDOW_MS. */
    public static final PointF leftPoint = new PointF();
    public static final PointF rightPoint = new PointF();
    /** Ball centres at the last hand change: the previous hand's touch and the new hand's touch. */
    public static final PointF crossFrom = new PointF();
    public static final PointF crossTo = new PointF();
    /** Shoulder span of the latest check; the ball must travel over half of it for a wide move. */
    public static float wideWidth;
    /** Body rect width of the latest findBall; a crossover must carry the ball over half of it. */
    public static float crossWidth;

    /** Centre of the ball at the latest check, and when that was. */
    public static final PointF ballPoint = new PointF();
    public static long lastBallTime;
    /** Consecutive checks in which the ball centre moved less than a quarter of its width. */
    public static int stillFrames;

    /** Hints played since a move last passed; the drill resets it to 0. */
    public static int hintCount;
    /** Set by a drill when it announces a new move; hints keep quiet for a moment after it. */
    public static long lastDrillChangeTime;
    /** Pause a drill keeps before it places the next target. */
    public static long spawnInterval = 1000L;

    /** How long a seen ball counts as present. */
    private static final long BALL_TIMEOUT_MS = 1000L;
    private static final long TRAVEL_WINDOW_MS = 1500L;
    private static final long HINT_GAP_MS = 3000L;
    private static final long CHANGE_QUIET_MS = 2000L;
    private static final long NO_BALL_HINT_GAP_MS = 8000L;

    private static int lastHandBits;
    private static long leftTime;
    private static long rightTime;
    private static long lastHintPlayTime;
    private static long lastNoBallHintTime;

    private BasketballHintHelper() {
    }

    /**
     * Called at drill start with the drill's ball_visible. Only values in [0, 1) replace the
     * score threshold; the tracked ball state is cleared either way.
     */
    public static void setBallVisible(float visible) {
        if (0 <= visible && visible < 1) {
            ballVisible = visible;
        }
        handFlags = 0;
        changeFlags = 0;
        lastHandBits = 0;
        lastBallTime = 0;
        stillFrames = 0;
        hintCount = 0;
        leftTime = 0;
        rightTime = 0;
        lastNoBallHintTime = System.currentTimeMillis();
    }

    /**
     * The best-scoring box with a score of at least ballVisible that is no taller than the body
     * rect, or null. A null body rect skips the size test.
     */
    public static BBox findBall(List<BBox> boxes, RectF bodyRect) {
        if (boxes == null || boxes.isEmpty()) return null;
        if (bodyRect != null) crossWidth = bodyRect.width();
        BBox best = null;
        for (BBox box : boxes) {
            if (box == null || box.s < ballVisible) continue;
            if (bodyRect != null && Math.abs(box.y2 - box.y1) > bodyRect.height()) continue;
            if (best == null || box.s > best.s) best = box;
        }
        return best;
    }

    /**
     * Updates the ball state from one ball box and the body key points (at least 14). Returns true
     * when a hand touches the ball, i.e. a wrist lies within 1.5 ball radii of the ball centre.
     */
    public static boolean check(BBox ball, PointF[] keyPoints) {
        if (ball == null || keyPoints == null || keyPoints.length < 14) {
            handFlags = 0;
            return false;
        }
        long now = System.currentTimeMillis();
        float cx = (ball.x1 + ball.x2) / 2f;
        float cy = (ball.y1 + ball.y2) / 2f;
        float radius = Math.max(Math.abs(ball.x2 - ball.x1), Math.abs(ball.y2 - ball.y1)) / 2f;

        if (lastBallTime != 0 && now - lastBallTime < BALL_TIMEOUT_MS
                && Math.hypot(cx - ballPoint.x, cy - ballPoint.y) < radius / 2f) {
            stillFrames++;
        } else {
            stillFrames = 0;
        }
        ballPoint.set(cx, cy);
        lastBallTime = now;

        if (cx < leftPoint.x || now - leftTime > TRAVEL_WINDOW_MS) {
            leftPoint.set(cx, cy);
            leftTime = now;
        }
        if (cx > rightPoint.x || now - rightTime > TRAVEL_WINDOW_MS) {
            rightPoint.set(cx, cy);
            rightTime = now;
        }

        PointF leftShoulder = keyPoints[2];
        PointF rightShoulder = keyPoints[3];
        if (leftShoulder != null && rightShoulder != null) {
            wideWidth = Math.abs(rightShoulder.x - leftShoulder.x);
        }

        int hands = 0;
        float reach = radius * 1.5f;
        PointF leftHand = keyPoints[6];
        PointF rightHand = keyPoints[7];
        if (rightHand != null && Math.hypot(rightHand.x - cx, rightHand.y - cy) <= reach) hands |= HAND_RIGHT;
        if (leftHand != null && Math.hypot(leftHand.x - cx, leftHand.y - cy) <= reach) hands |= HAND_LEFT;

        int flags = hands;
        if (hands != 0) {
            PointF lHip = keyPoints[8], rHip = keyPoints[9], lKnee = keyPoints[10], rKnee = keyPoints[11];
            if (lHip != null && rHip != null && lKnee != null && rKnee != null) {
                float hipY = (lHip.y + rHip.y) / 2f;
                float kneeY = (lKnee.y + rKnee.y) / 2f;
                if (cy <= hipY) flags |= HEIGHT_HIGH;
                else if (cy > (hipY + kneeY) / 2f) flags |= HEIGHT_LOW;
            }
            if (lastHandBits != 0 && lastHandBits != hands) {
                // the ball went from one hand to the other: remember where it left and arrived
                crossFrom.set(crossTo);
                crossTo.set(cx, cy);
            } else {
                crossTo.set(cx, cy);
            }
            if (lastHandBits != hands) {
                changeFlags = lastHandBits;
                lastHandBits = hands;
            }
        }
        handFlags = flags;
        return hands != 0;
    }

    /** Both hands have had the ball, and it crossed over half the body width between them. */
    public static boolean crossoverDone() {
        return ((handFlags | changeFlags) & (HAND_LEFT | HAND_RIGHT)) == (HAND_LEFT | HAND_RIGHT)
                && Math.abs(crossTo.x - crossFrom.x) > crossWidth / 2.0F;
    }

    /** A ball was checked within the last second. */
    public static boolean hasBall() {
        return lastBallTime != 0 && System.currentTimeMillis() - lastBallTime < BALL_TIMEOUT_MS;
    }

    /** Plays the no-ball hint, at most once per 8 s. */
    public static void showBallHint() {
        long now = System.currentTimeMillis();
        if (now - lastNoBallHintTime > NO_BALL_HINT_GAP_MS) {
            lastNoBallHintTime = now;
            play("sound/bball/hint_noball.mp3");
        }
    }

    /**
     * Plays a move hint from the assets. After the first hint since the last pass, hints are at
     * least 3 s apart, and none plays within 2 s of a move change.
     */
    public static void playHint(String path) {
        long now = System.currentTimeMillis();
        if (now - lastDrillChangeTime < CHANGE_QUIET_MS) return;
        if (hintCount > 0 && now - lastHintPlayTime < HINT_GAP_MS) return;
        lastHintPlayTime = now;
        hintCount++;
        play(path);
    }

    private static void play(String path) {
        if (DebugConfig.appContext == null) return;
        SoundPoolHelper.getInstance().play(DebugConfig.appContext, path);
    }
}
