/*
 * Adds ball tracking to the shuttle-run drill. The model parameters enable basketball detection,
 * and the track mode covers body and ball. startDrill passes the ball visibility flag to
 * BasketballHintHelper before the base start. updateBall takes over while the helper reports no
 * ball and ballY equals ballOffsetY, showing the hint and stepping its rotation; otherwise the
 * base updateBall runs.
 */
package com.bravevik.app.ui.drill;

import android.os.Bundle;

import com.fenratia.gsport.human.ModelPara;

import app.camera5.CameraRenderer;
import app.detect.BasketballHintHelper;

/**
 * Basketball drill activity.
 *
 * Turns on ball detection on top of the base drill and rotates the ball hint
 * while it is shown.
 */
public final class BasketballDrillActivity extends ShuttleRunDrill {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void startDrill() {
        getApplicationContext();
        BasketballHintHelper.setBallVisible(getBall_visible());
        super.startDrill();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Set before super.initData, so the flag is already in place while the base initialises.
        playStartSound = true;
        super.initData(savedInstanceState);
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setBasketball(true);
        return modelPara;
    }

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public final void updateBall() {
        if (!BasketballHintHelper.hasBall() && ballY == ballOffsetY) {
            BasketballHintHelper.showBallHint();
            runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 8));
            // Each call adds rotationSpeed to rotationAngle. Once the angle leaves -90..90, both
            // reset to 0 and a reset task is posted; for example, speed 10 from 85 gives 95 and
            // resets. With speed 0 only the hint is shown.
            if (rotationSpeed != DEFAULT_STATE) {
                runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 6));
                int angle = rotationAngle + rotationSpeed;
                rotationAngle = angle;
                if (angle > 90 || angle < -90) {
                    rotationAngle = DEFAULT_STATE;
                    rotationSpeed = DEFAULT_STATE;
                    runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(this, 6));
                    return;
                }
                return;
            }
            return;
        }
        super.updateBall();
    }
}
