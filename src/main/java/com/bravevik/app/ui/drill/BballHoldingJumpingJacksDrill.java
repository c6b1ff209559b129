package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Jumping jacks holding the basketball (bball_holding_jumping_jacks): feet jump apart wider than
 * 1.5 shoulder widths with the ball raised above the head, then back together (feet closer than
 * one shoulder width) for one repetition.
 */
public class BballHoldingJumpingJacksDrill extends BballPoseRepDrill {

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        float feet = Math.abs(kp[12].x - kp[13].x);
        boolean handsUp = kp[6].y < kp[0].y && kp[7].y < kp[0].y;
        return feet > shoulderWidth(kp) * 1.5f && handsUp;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        return Math.abs(kp[12].x - kp[13].x) < shoulderWidth(kp);
    }
}
