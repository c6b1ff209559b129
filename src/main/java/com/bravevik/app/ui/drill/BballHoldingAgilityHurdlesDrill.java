package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Agility hurdle steps holding the basketball (bball_holding_agility_hurdles): stepping over
 * hurdles sideways, each step raises a foot above the middle of the other shin and sets it down
 * again.
 * Either foot counts.
 */
public class BballHoldingAgilityHurdlesDrill extends BballPoseRepDrill {

    /** 12 or 13: the foot lifted over the hurdle. */
    public int liftedFoot;

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        // A foot counts as lifted over the hurdle once it is above the middle of the other shin.
        if (kp[12].y < (kp[11].y + kp[13].y) / 2f) {
            liftedFoot = 12;
            return true;
        }
        if (kp[13].y < (kp[10].y + kp[12].y) / 2f) {
            liftedFoot = 13;
            return true;
        }
        return false;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        // Down again: the lifted foot level with the other one within 5% of the body height.
        int other = liftedFoot == 12 ? 13 : 12;
        return Math.abs(kp[liftedFoot].y - kp[other].y) < bodyHeight(kp) * 0.05f;
    }
}
