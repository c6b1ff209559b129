package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;

import app.drill3.FootballDrill;

import com.fenratia.gsport.human.HumanResult;

import java.util.List;

/**
 * Football dribbling around a pole (football_dribble_pole). The pole stands at the body centre
 * where the first ball is seen; each time the ball is dribbled from one side of the pole to the
 * other, with a foot at the ball within the last second, one pass counts.
 */
public class FootballDribblePoleDrill extends FootballDrill {

    public float poleX = -1;
    /** -1 left of the pole, 1 right of it, 0 unknown. */
    public int ballSide;
    public long lastTouchMillis;

    @Override
    public void startDrill() {
        super.startDrill();
        poleX = -1;
        ballSide = 0;
        lastTouchMillis = 0;
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean skip) {
        if (result != null && !skip && drillActive) {
            PointF[] kp = result.getBodyKeyPoints();
            List<BBox> boxes = result.getbBoxes();
            if (kp != null && kp.length > 13 && boxes != null && !boxes.isEmpty()
                    && boxes.get(0).s >= getBall_visible()) {
                BBox ball = boxes.get(0);
                float x = (ball.x1 + ball.x2) / 2f;
                float y = (ball.y1 + ball.y2) / 2f;
                float r = Math.abs(ball.x1 - ball.x2);
                if (poleX < 0) {
                    poleX = (kp[8].x + kp[9].x) / 2f;
                }
                // A touch is a foot within one ball width of the ball centre.
                if (PointF.length(kp[12].x - x, kp[12].y - y) < r || PointF.length(kp[13].x - x, kp[13].y - y) < r) {
                    lastTouchMillis = System.currentTimeMillis();
                }
                int side = x < poleX - r / 2f ? -1 : (x > poleX + r / 2f ? 1 : 0);
                if (side != 0) {
                    if (ballSide != 0 && side != ballSide && System.currentTimeMillis() - lastTouchMillis < 1000) {
                        onHit(false, 1);
                        runOnUiThread(() -> {
                            refreshDrillScore();
                            playSuccessSound();
                        });
                    }
                    ballSide = side;
                }
            }
        }
        return super.drawHumanAction(result, width, height, skip);
    }
}
