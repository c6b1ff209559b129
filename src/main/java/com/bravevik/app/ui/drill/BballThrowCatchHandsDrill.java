package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Throw the basketball up and catch it with both hands (bball_throw_catch_hands): the ball centre
 * rises above the head, then a catch (hand on the ball, ball below the head) counts one.
 */
public class BballThrowCatchHandsDrill extends BballPoseRepDrill {

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        return dribbleBox != null && (dribbleBox.y1 + dribbleBox.y2) / 2f < kp[0].y;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        return dribbleBox != null && (dribbleBox.y1 + dribbleBox.y2) / 2f > kp[0].y
                && isHandNearBall(result);
    }
}
