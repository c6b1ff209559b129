package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;

import app.drill3.FootballDrill;

import com.fenratia.gsport.human.HumanResult;

import java.util.List;

/**
 * Football outside stepover (football_outside_stepover): a lifted foot circles over the ball from
 * its inside (towards the other leg) to its outside (the side of its own hip) while the ball
 * stays put. Feet must alternate;
 * each stepover counts one.
 */
public class FootballOutsideStepoverDrill extends FootballDrill {

    /** Foot index (12 or 13) of the last counted stepover, 0 before the first. */
    public int lastFoot;
    /** Per foot (0 left, 1 right): whether it was last seen on the inside of the ball. */
    public final boolean[] inside = new boolean[2];

    @Override
    public void startDrill() {
        super.startDrill();
        lastFoot = 0;
        inside[0] = false;
        inside[1] = false;
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean skip) {
        if (result != null && !skip && drillActive) {
            PointF[] kp = result.getBodyKeyPoints();
            List<BBox> boxes = result.getbBoxes();
            if (kp != null && kp.length > 13 && boxes != null && !boxes.isEmpty()
                    && boxes.get(0).s >= getBall_visible()) {
                BBox ball = boxes.get(0);
                float ballX = (ball.x1 + ball.x2) / 2f;
                float ballBottom = Math.max(ball.y1, ball.y2);
                float mid = (kp[8].x + kp[9].x) / 2f;
                for (int i = 0; i < 2; i++) {
                    PointF foot = kp[12 + i];
                    // A foot's outside is the side of its own hip: +1 towards larger x.
                    float outDir = Math.signum(kp[8 + i].x - mid);
                    boolean isInside = (foot.x - ballX) * outDir < 0;
                    boolean lifted = foot.y < ballBottom;
                    if (inside[i] && !isInside && lifted && outDir != 0 && lastFoot != 12 + i) {
                        lastFoot = 12 + i;
                        onHit(false, 1);
                        runOnUiThread(() -> {
                            refreshDrillScore();
                            playSuccessSound();
                        });
                    }
                    inside[i] = isInside;
                }
            }
        }
        return super.drawHumanAction(result, width, height, skip);
    }
}
