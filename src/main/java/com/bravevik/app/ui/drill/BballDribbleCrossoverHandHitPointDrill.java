package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import com.fenratia.gsport.human.HumanResult;

import java.util.List;

/**
 * Crossover dribble, then touch the hit point with the free hand
 * (bball_dribble_crossover_hand_hit_point). A target touch only scores when the ball has crossed
 * to the other side of the body since the last scored touch; otherwise the hint asks for the
 * crossover.
 */
public class BballDribbleCrossoverHandHitPointDrill extends TargetHitDrillActivity {

    /** Side of the body centre the ball was on at the last scored touch: -1, 1, or 0 at start. */
    public int scoredSide;

    /** -1 or 1 for the ball's side of the hip centre in the latest frame, 0 without a ball. */
    public int currentBallSide() {
        HumanResult result = lastHumanResult;
        if (result == null || keyPoints == null || keyPoints.length < 10) return 0;
        List<BBox> boxes = result.getbBoxes();
        if (boxes == null || boxes.isEmpty()) return 0;
        BBox ball = boxes.get(0);
        float x = (ball.x1 + ball.x2) / 2f;
        float mid = (keyPoints[8].x + keyPoints[9].x) / 2f;
        return x < mid ? -1 : 1;
    }

    @Override
    public void onTargetHit() {
        int side = currentBallSide();
        if (scoredSide != 0 && side == scoredSide) {
            showHint("先换手运球再击打", 1000);
            return;
        }
        super.onTargetHit();
        if (targetHit && side != 0) {
            scoredSide = side;
        }
    }
}
