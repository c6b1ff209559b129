package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Bounce the basketball on the floor and catch it (bball_bounce_catch,
 * bball_bounce_catch_challenge): the ball centre drops below the knees, then a catch above the
 * hips with a hand on the ball counts one.
 */
public class BballBounceCatchDrill extends BballPoseRepDrill {

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        return dribbleBox != null && (dribbleBox.y1 + dribbleBox.y2) / 2f > (kp[10].y + kp[11].y) / 2f;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        return dribbleBox != null && (dribbleBox.y1 + dribbleBox.y2) / 2f < (kp[8].y + kp[9].y) / 2f
                && isHandNearBall(result);
    }
}
