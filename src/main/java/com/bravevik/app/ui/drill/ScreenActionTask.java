/*
 * Performs one UI action on a BodyTouchDrillActivity. Action 0 sizes the ball and hint views; any
 * other value sets rightSwing, plays a sound and hides the hint.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.audio.SoundPoolHelper;
import app.detect.ViewScaler;

/**
 * UI actions posted by BodyTouchDrillActivity, selected by {@code action}.
 */
public final class ScreenActionTask implements Runnable {

    public final int action;

    public final BodyTouchDrillActivity drill;

    public ScreenActionTask(BodyTouchDrillActivity drill, int action) {
        this.action = action;
        this.drill = drill;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ViewScaler.ScaleSpec scaler = new ViewScaler.ScaleSpec();
                // The spec pairs a 667 by 375 base with a 67 by 67 target and takes the scene
                // layout's current size as its reference. The same spec is applied to both views.
                scaler.baseX = 667.0f;
                scaler.baseY = 375.0f;
                scaler.targetWidth = 67.0f;
                scaler.targetHeight = 67.0f;
                scaler.refWidth = this.drill.sceneLayout.getWidth();
                scaler.refHeight = this.drill.sceneLayout.getHeight();

                scaler.applyToImage(this.drill.ballView);
                scaler.applyToImage(this.drill.hintView);
                // The ball is parked at -1000 on both axes, off the visible scene.
                this.drill.ballView.setX(-1000.0f);
                this.drill.ballView.setY(-1000.0f);
                break;
            default:
                this.drill.rightSwing = 1500;
                SoundPoolHelper.getInstance().play(this.drill.getApplicationContext(), "sound/effect/fire.mp3");
                this.drill.hintView.setVisibility(View.INVISIBLE);

        }
    }
}
