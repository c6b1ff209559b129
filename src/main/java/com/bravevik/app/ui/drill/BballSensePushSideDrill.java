package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Ball-feel drill pushing the ball from side to side in front of the body
 * (bball_sense_push_side). Each time the ball moves from outside one shoulder to outside the
 * other one, with a hand on it, one push counts.
 */
public class BballSensePushSideDrill extends BballPoseRepDrill {

    public int side;

    @Override
    public void startDrill() {
        super.startDrill();
        side = 0;
    }

    public int ballSide(PointF[] kp) {
        if (dribbleBox == null) return 0;
        float x = (dribbleBox.x1 + dribbleBox.x2) / 2f;
        if (x < Math.min(kp[2].x, kp[3].x)) return -1;
        if (x > Math.max(kp[2].x, kp[3].x)) return 1;
        return 0;
    }

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        int s = ballSide(kp);
        if (s != 0) side = s;
        return side != 0;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        int s = ballSide(kp);
        if (s != 0 && s != side) {
            side = s;
            return true;
        }
        return false;
    }

    @Override
    public void onRep() {
        super.onRep();
        // The arrival side is the start of the next push.
        armed = true;
    }
}
