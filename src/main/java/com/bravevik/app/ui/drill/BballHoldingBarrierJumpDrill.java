package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Side-to-side jumps over a barrier holding the basketball (bball_holding_barrier_jump). The
 * barrier line is the hip centre when the drill starts; a repetition is a landing with both feet
 * on the other side of it, at least half a shoulder width away.
 */
public class BballHoldingBarrierJumpDrill extends BballPoseRepDrill {

    public float barrierX = -1;
    /** -1 left of the barrier, 1 right of it, 0 not yet known. */
    public int side;

    @Override
    public void startDrill() {
        super.startDrill();
        barrierX = -1;
        side = 0;
    }

    public int feetSide(PointF[] kp) {
        if (barrierX < 0) {
            barrierX = (kp[8].x + kp[9].x) / 2f;
        }
        float margin = shoulderWidth(kp) / 2f;
        if (Math.max(kp[12].x, kp[13].x) < barrierX - margin) return -1;
        if (Math.min(kp[12].x, kp[13].x) > barrierX + margin) return 1;
        return 0;
    }

    @Override
    public boolean isStartPose(PointF[] kp, HumanResult result) {
        int s = feetSide(kp);
        if (s != 0 && side == 0) {
            side = s;
        }
        return side != 0;
    }

    @Override
    public boolean isEndPose(PointF[] kp, HumanResult result) {
        int s = feetSide(kp);
        if (s != 0 && s != side) {
            side = s;
            return true;
        }
        return false;
    }

    @Override
    public void onRep() {
        super.onRep();
        // Each landing is also the start of the jump back.
        armed = true;
    }
}
