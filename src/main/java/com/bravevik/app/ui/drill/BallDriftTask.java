package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import app.detect.HitTestUtils;

/**
 * One drift step of BodyTouchDrillActivity's ball during a left swing: the rightward counterpart
 * of com.bytedance.realx.video.TaskRunnable case 4 (the right swing). The ball moves by step; it is
 * a miss once it is fully past the right edge (x > canvasWidth), otherwise the leading (right) edge
 * is tested against the body rect, the mid-right point getting a second chance only with a double
 * score.
 */
public final class BallDriftTask implements Runnable {
    public final int step;
    public final int canvasWidth;
    public final BodyTouchDrillActivity owner;

    public BallDriftTask(int step, int canvasWidth, BodyTouchDrillActivity owner) {
        this.step = step;
        this.canvasWidth = canvasWidth;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BodyTouchDrillActivity drill = this.owner;
        View ballView = drill.ballView;
        ballView.setX(ballView.getX() + step);
        if (ballView.getX() > canvasWidth) {
            drill.onTapResult(null, false);
        } else if (drill.bodyRect != null) {
            float rightX = ballView.getX() + ballView.getWidth();
            PointF topRight = new PointF(rightX, ballView.getY());
            if (!HitTestUtils.containsPoint(drill.bodyRect, topRight)) {
                if (!drill.isDoubleScore) {
                    return;
                }
                PointF midRight = new PointF(rightX, ballView.getY() + (ballView.getHeight() / 2));
                if (!HitTestUtils.containsPoint(drill.bodyRect, midRight)) {
                    return;
                }
            }
            // As for the right swing, the reported hit point is the ball's centre.
            drill.onTapResult(new PointF(ballView.getX() + (ballView.getWidth() / 2), ballView.getY() + (ballView.getHeight() / 2)), true);
        }
    }
}
