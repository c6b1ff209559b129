package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.camera5.CameraRenderer;
import app.detect.BasketballHintHelper;
import app.drill3.DrillBaseActivity;
import app.init.TaskRunner;
import com.bravevik.app.R;
import com.fenratia.gsport.human.HumanResult;

/**
 * Volleyball height drill. A height bar (ballImageView) sits three quarters down the screen; each
 * time the ball goes from below the bar to above it counts one pass, scored through
 * PositionRunnable at the ball's centre.
 */
public final class VolleyballHeightDrill extends DrillBaseActivity {

    public View rootLayout;
    public ImageView ballImageView;
    /** The ball was last seen below the bar, so the next rise above it counts. */
    public boolean ballBelowBar;

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        BasketballHintHelper.setBallVisible(getBall_visible());
        rootLayout = sceneLayout;
        if (ballImageView == null) {
            ballImageView = new ImageView(getApplicationContext());
            ballImageView.setImageResource(R.drawable.pic_volleyball_height_bar);
            sceneLayout.addView(ballImageView);
        }
        ballBelowBar = false;
        // sizes the bar and places it once the root has its size
        runOnUiThread(new TaskRunner(this, 25));
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean skip) {
        if (humanResult != null && !skip && drillActive && ballImageView != null) {
            List<BBox> boxes = humanResult.getbBoxes();
            BBox ball = BasketballHintHelper.findBall(boxes, humanResult.getBodyRect(true));
            if (ball != null) {
                float centerX = (ball.x1 + ball.x2) / 2f;
                float centerY = (ball.y1 + ball.y2) / 2f;
                float barY = ballImageView.getY();
                if (centerY > barY + ballImageView.getHeight()) {
                    ballBelowBar = true;
                } else if (ballBelowBar && centerY < barY) {
                    ballBelowBar = false;
                    onHit(false, 1);
                    runOnUiThread(new PositionRunnable(this, centerX, centerY, 1));
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, skip);
    }
}
