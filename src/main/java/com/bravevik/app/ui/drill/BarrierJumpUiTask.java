/*
 * Runnable that applies one of two UI changes to a BarrierJumpActivity, picked by the action code
 * given at construction.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

public final class BarrierJumpUiTask implements Runnable {

    public final int action;
    public final BarrierJumpActivity activity;

    public BarrierJumpUiTask(BarrierJumpActivity barrierJumpActivity, int i) {
        this.action = i;
        this.activity = barrierJumpActivity;
    }

    @Override
    public final void run() {
        BarrierJumpActivity barrierJumpActivity = this.activity;
        // Code 0 resets the bar's rotation and plays the error sound. Any other code shows the
        // left barrier image and hides the right one, which keeps its layout space.
        switch (this.action) {
            case 0:
                barrierJumpActivity.barrierBar.setRotation(0.0f);
                barrierJumpActivity.playErrorSound();
                return;
            default:
                barrierJumpActivity.leftBarrierImage.setVisibility(View.VISIBLE);
                barrierJumpActivity.rightBarrierImage.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
