package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Volleyball dig (volleyball_dig): with the hands joined and the arms straight, the forearms
 * start below the hips and swing up to chest height to bump the ball. One swing with the ball in
 * play within the last second counts one dig.
 */
public class VolleyballDigDrill extends BballPoseRepDrill {

    @Override
    public void startDrill() {
        // The ball flies off the forearms, so it only has to be seen, not held.
        ballInHand = false;
        super.startDrill();
    }

    public boolean handsJoined(PointF[] kp) {
        return PointF.length(kp[6].x - kp[7].x, kp[6].y - kp[7].y) < shoulderWidth(kp) * 0.6f;
    }

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        float hipY = (kp[8].y + kp[9].y) / 2f;
        return handsJoined(kp) && kp[6].y > hipY && kp[7].y > hipY;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        float hipY = (kp[8].y + kp[9].y) / 2f;
        float shoulderY = (kp[2].y + kp[3].y) / 2f;
        // Hands up between the shoulders and halfway down to the hips, arms not bent above them.
        float handY = (kp[6].y + kp[7].y) / 2f;
        return handsJoined(kp) && handY < (shoulderY + hipY) / 2f && handY > shoulderY - bodyHeight(kp) * 0.1f;
    }
}
