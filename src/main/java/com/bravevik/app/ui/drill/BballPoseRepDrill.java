package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill3.DribbleDrill;

import com.fenratia.gsport.human.HumanResult;

/**
 * Base of the ball drills that count one repetition per pose cycle: the counted pose is entered
 * (isStartPose) and then left again (isEndPose). Runs in body-and-ball mode; a repetition only
 * scores when the ball was in play within the last ballGraceMillis (held in the hands, or just
 * seen when ballInHand is off).
 */
public abstract class BballPoseRepDrill extends DribbleDrill {

    /** The start pose was reached and the end pose is awaited. */
    public boolean armed;
    public PointF[] keyPoints;
    /** Time the ball was last seen in play. */
    public long lastBallMillis;
    public long ballGraceMillis = 1000;
    /** true: the ball must be near a hand; false: seeing the ball is enough (dribbling). */
    public boolean ballInHand = true;
    public int reps;

    public abstract boolean isStartPose(PointF[] kp, HumanResult result);

    public abstract boolean isEndPose(PointF[] kp, HumanResult result);

    /** Hint shown when a repetition was done without the ball. */
    public String noBallHint() {
        return ballInHand ? "双手持球完成动作" : "边运球边完成动作";
    }

    @Override
    public void startDrill() {
        super.startDrill();
        armed = false;
        reps = 0;
        lastBallMillis = 0;
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean skip) {
        if (result == null || skip || !drillActive) {
            return super.drawHumanAction(result, width, height, skip);
        }
        if (result.getBodyKeyPoints() != null) {
            keyPoints = result.getBodyKeyPoints().clone();
        }
        if (detectDribbleBall(result) != null && (!ballInHand || isHandNearBall(result))) {
            lastBallMillis = System.currentTimeMillis();
        }
        if (keyPoints != null && keyPoints.length > 13) {
            if (!armed) {
                if (isStartPose(keyPoints, result)) {
                    armed = true;
                }
            } else if (isEndPose(keyPoints, result)) {
                armed = false;
                if (System.currentTimeMillis() - lastBallMillis <= ballGraceMillis) {
                    reps++;
                    onRep();
                } else {
                    showHint(noBallHint(), 1000);
                }
            }
        }
        return super.drawHumanAction(result, width, height, skip);
    }

    /** Scores one repetition. */
    public void onRep() {
        onHit(false, 1);
        runOnUiThread(() -> {
            refreshDrillScore();
            playSuccessSound();
        });
    }

    /** Height of the body from head to the feet midpoint, at least 1. */
    public static float bodyHeight(PointF[] kp) {
        return Math.max(1f, (kp[12].y + kp[13].y) / 2f - kp[0].y);
    }

    public static float shoulderWidth(PointF[] kp) {
        return Math.max(1f, Math.abs(kp[2].x - kp[3].x));
    }
}
