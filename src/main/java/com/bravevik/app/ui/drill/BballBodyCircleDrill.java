package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Ball circles around the waist (bball_body_circle). The ball is only visible in front of the
 * body, so one circle shows it outside one hip and then outside the other. The side where it is
 * first seen is the start side; a circle counts when it reaches the opposite side.
 */
public class BballBodyCircleDrill extends BballPoseRepDrill {

    /** -1 or 1 once known. */
    public int startSide;

    @Override
    public void startDrill() {
        super.startDrill();
        startSide = 0;
    }

    /** -1 outside the smaller-x hip, 1 outside the larger-x hip, 0 in between or no ball. */
    public int ballSide(PointF[] kp) {
        if (dribbleBox == null) return 0;
        float x = (dribbleBox.x1 + dribbleBox.x2) / 2f;
        float y = (dribbleBox.y1 + dribbleBox.y2) / 2f;
        // Around the waist: between the shoulders and the knees.
        if (y < Math.min(kp[2].y, kp[3].y) || y > Math.max(kp[10].y, kp[11].y)) return 0;
        if (x < Math.min(kp[8].x, kp[9].x)) return -1;
        if (x > Math.max(kp[8].x, kp[9].x)) return 1;
        return 0;
    }

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        int s = ballSide(kp);
        if (startSide == 0) startSide = s;
        return s != 0 && s == startSide;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        int s = ballSide(kp);
        return s != 0 && s != startSide;
    }
}
