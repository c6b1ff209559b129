/*
 * Either sizes the result scene's field, arrow and both light views (mode 0) or hides the arrow
 * and resets the horizontal scale of the arrow and field (any other mode).
 */
package com.bravevik.app.ui.drill;

import android.view.View;


import app.detect.ViewScaler;

public final class DrillResultAnimRunnable implements Runnable {

    public final int mode;
    public final DrillResultScreen target;


    /**
     * The target comes first and the mode second; mode only selects the branch in run.
     */
    public DrillResultAnimRunnable(DrillResultScreen longJumpDrill, int i) {
        this.mode = i;
        this.target = longJumpDrill;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DrillResultScreen longJumpDrill = this.target;
                // getClass() throws NullPointerException here if target is null, before any spec
                // is built.
                longJumpDrill.getClass();
                // Each spec pairs its own fixed target size with the same 667 by 375 base values
                // and the live sceneLayout width and height, which read as zero if the layout has
                // not been measured yet.
                ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
                spec.baseX = 667.0f;
                spec.baseY = 375.0f;
                spec.targetWidth = 445.0f;
                spec.targetHeight = 33.0f;
                spec.refWidth = longJumpDrill.sceneLayout.getWidth();
                spec.refHeight = longJumpDrill.sceneLayout.getHeight();
                spec.applyToImage(longJumpDrill.fieldView);
                ViewScaler.ScaleSpec spec2 = new ViewScaler.ScaleSpec();

                spec2.baseX = 667.0f;
                spec2.baseY = 375.0f;
                spec2.targetWidth = 333.0f;
                spec2.targetHeight = 100.0f;
                spec2.refWidth = longJumpDrill.sceneLayout.getWidth();
                spec2.refHeight = longJumpDrill.sceneLayout.getHeight();
                spec2.applyToImage(longJumpDrill.arrowView);
                ViewScaler.ScaleSpec spec3 = new ViewScaler.ScaleSpec();

                spec3.baseX = 667.0f;
                spec3.baseY = 375.0f;
                spec3.targetWidth = 100.0f;
                spec3.targetHeight = 155.0f;
                spec3.refWidth = longJumpDrill.sceneLayout.getWidth();
                spec3.refHeight = longJumpDrill.sceneLayout.getHeight();
                spec3.applyToImage(longJumpDrill.lightView);
                // Both light views are given the very same spec, so they receive identical size
                // inputs.
                spec3.applyToImage(longJumpDrill.hiddenLightView);
                return;
            default:
                // The reset path touches scaleX only; scaleY and the field's visibility are left
                // as they are.
                DrillResultScreen longJumpDrill2 = this.target;
                longJumpDrill2.arrowView.setVisibility(View.INVISIBLE);
                longJumpDrill2.arrowView.setScaleX(1.0f);
                longJumpDrill2.fieldView.setScaleX(1.0f);
                return;
        }
    }
}
