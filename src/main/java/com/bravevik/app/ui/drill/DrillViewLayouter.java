/*
 * Moves drill hint views on the UI thread for two activity types picked by mode. Mode 0 casts the
 * activity to BBallDribbleCrossoverShoulderSwingActivity and centres its hints and shoulder
 * animation on the given point. Any other mode casts to JumpRopeDrill and centres its right image.
 * Passing the wrong activity type for the mode throws a ClassCastException.
 */
package com.bravevik.app.ui.drill;

import android.widget.ImageView;

import app.drill3.DrillBaseActivity;

public final class DrillViewLayouter implements Runnable {
    public final int mode;
    public final DrillBaseActivity target;
    public final float x;
    public final float y;

    public DrillViewLayouter(DrillBaseActivity activity, float x, float y, int mode) {
        this.mode = mode;
        this.target = activity;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        int m = this.mode;
        // Field x is read as yPos and field y as factor. In mode 0, yPos is a vertical coordinate
        // and factor a horizontal one; in the other mode, yPos is horizontal and factor vertical.
        float yPos = this.x;
        float factor = this.y;
        DrillBaseActivity activity = this.target;
        switch (m) {
            case 0: 
                final BBallDribbleCrossoverShoulderSwingActivity this$0 = (BBallDribbleCrossoverShoulderSwingActivity)activity;
                // Each view is centred on the point by subtracting half its size. The hints use
                // the drawable's intrinsic height and the Lottie view uses its laid-out size; the
                // halving is integer division.
                this$0.getLeftHintImage().setY(yPos - this$0.getLeftHintImage().getDrawable().getIntrinsicHeight() / 2);
                this$0.getRightHintImage().setY(yPos - this$0.getRightHintImage().getDrawable().getIntrinsicHeight() / 2);
                this$0.getShoulderLottie().setX(factor - this$0.getShoulderLottie().getWidth() / 2);
                this$0.getShoulderLottie().setY(yPos - this$0.getShoulderLottie().getHeight() / 2);
                return;
            default: 
                final JumpRopeDrill this$2 = (JumpRopeDrill)activity;
                int intrinsicWidth = JumpRopeDrill.INITIAL_COUNT;
                // The right image is centred on (yPos, factor) using its drawable's intrinsic
                // width and height.
                this$2.getRightImage().setX(yPos - this$2.getRightImage().getDrawable().getIntrinsicWidth() / 2);
                this$2.getRightImage().setY(factor - this$2.getRightImage().getDrawable().getIntrinsicHeight() / 2);
                return;
        }
    }
}
