package com.bravevik.app.ui.drill;

/**
 * High knees while dribbling (bball_dribble_high_knees): the knee lifts of the holding variant,
 * alternating legs, but the ball only has to be seen in play (dribbled) within the last second
 * instead of held.
 */
public class BballDribbleHighKneesDrill extends BballHoldingHighKneesClappingDrill {

    @Override
    public void startDrill() {
        ballInHand = false;
        super.startDrill();
    }

    @Override
    public boolean isStartPose(android.graphics.PointF[] kp, com.fenratia.gsport.human.HumanResult result) {
        // The hands stay free to dribble, so only the knee is checked.
        for (int knee = 10; knee <= 11; knee++) {
            if (knee != lastKnee && isKneeUp(kp, knee)) {
                raisedKnee = knee;
                return true;
            }
        }
        return false;
    }
}
