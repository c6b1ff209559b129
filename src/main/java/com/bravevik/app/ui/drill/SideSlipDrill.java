package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Side slip (playing type "side_slip"): the player shuffles sideways, and a rep counts each time
 * the buttocks centre reaches the other side, a sixth of the canvas width past the middle line.
 */
public class SideSlipDrill extends SideJumpDrill {

    @Override
    public PointF[] sidePoints(HumanResult result) {
        return new PointF[]{result.getButtocksCenter()};
    }

    @Override
    public float sideMargin() {
        return getCanvasWidth() / 6.0f;
    }
}
