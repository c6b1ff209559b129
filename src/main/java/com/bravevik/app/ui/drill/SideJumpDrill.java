package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill3.DrillBaseActivity;

import com.fenratia.gsport.human.HumanResult;

/**
 * Side jump over the middle line of the canvas (playing type "side_jump"). A rep counts each time
 * the tracked points land on the other half, at most one rep per 250 ms.
 */
public class SideJumpDrill extends DrillBaseActivity {
    public static final long MIN_INTERVAL_MS = 250;
    /**
     * Half the points must reach next: true for the left half. Null until the points are first
     * seen wholly on one half.
     */
    public Boolean nextLeft;
    public long lastSideMs;

    /**
     * Points that must all be past the line: both feet.
     */
    public PointF[] sidePoints(HumanResult result) {
        return new PointF[]{result.getBodyPoint(HumanResult.BodyIndex.left_foot),
                result.getBodyPoint(HumanResult.BodyIndex.right_foot)};
    }

    /**
     * How far past the middle line, in canvas pixels, a point must be to count on that half.
     */
    public float sideMargin() {
        return 1.0f;
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean flag) {
        if (drillActive && result != null) {
            checkSide(sidePoints(result));
        }
        return super.drawHumanAction(result, width, height, flag);
    }

    public final void checkSide(PointF[] points) {
        long now = System.currentTimeMillis();
        if (now - lastSideMs < MIN_INTERVAL_MS) {
            return;
        }
        float middle = getCanvasWidth() / 2.0f;
        float margin = sideMargin();
        boolean onLeft = true;
        boolean onRight = true;
        for (PointF point : points) {
            if (point == null) {
                return;
            }
            onLeft &= point.x < middle - margin;
            onRight &= point.x > middle + margin;
        }
        if (!onLeft && !onRight) {
            return;
        }
        // The first side seen only sets the direction; the rep is the crossing to the other side.
        if (nextLeft == null) {
            nextLeft = !onLeft;
            return;
        }
        if (onLeft == nextLeft) {
            nextLeft = !onLeft;
            lastSideMs = now;
            onHit(false, 1);
            playSuccessSound();
            int count = getRecord().getSucc_count();
            if (count % 10 == 0) {
                playCountSound(count);
            }
        }
    }

    @Override
    public void startDrill() {
        nextLeft = null;
        lastSideMs = 0;
        super.startDrill();
    }
}
