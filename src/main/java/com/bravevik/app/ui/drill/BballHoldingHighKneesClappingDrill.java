package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * High knees holding the basketball, passing the ball under the raised knee
 * (bball_holding_high_knees_clapping). A repetition is one knee raised to hip height with both
 * hands below it, then lowered again; the legs must alternate.
 */
public class BballHoldingHighKneesClappingDrill extends BballPoseRepDrill {

    /** 10 or 11: the knee of the last counted lift, 0 before the first one. */
    public int lastKnee;
    public int raisedKnee;

    @Override
    public void startDrill() {
        super.startDrill();
        lastKnee = 0;
        raisedKnee = 0;
    }

    public boolean isKneeUp(PointF[] kp, int knee) {
        float hipY = (kp[8].y + kp[9].y) / 2f;
        return kp[knee].y < hipY + bodyHeight(kp) * 0.05f;
    }

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        for (int knee = 10; knee <= 11; knee++) {
            // The same leg twice in a row does not count.
            if (knee != lastKnee && isKneeUp(kp, knee)
                    && kp[6].y > kp[knee].y - bodyHeight(kp) * 0.1f
                    && kp[7].y > kp[knee].y - bodyHeight(kp) * 0.1f) {
                raisedKnee = knee;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        if (!isKneeUp(kp, raisedKnee) && kp[raisedKnee].y > (kp[8].y + kp[9].y) / 2f + bodyHeight(kp) * 0.15f) {
            lastKnee = raisedKnee;
            return true;
        }
        return false;
    }
}
