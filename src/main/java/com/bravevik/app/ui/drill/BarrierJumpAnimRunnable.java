/*
 * UI-thread task for BarrierJumpActivity picked by caseId. Case 0 sizes the barrier bar, both
 * barrier images and both hit effects from fixed sizes on a 667 by 375 base, measured against
 * sceneLayout's current size. Any other id swings the bar by setting a bottom-corner pivot and
 * rotating it to swingAngle.
 */
package com.bravevik.app.ui.drill;


import app.detect.ViewScaler;

public final class BarrierJumpAnimRunnable implements Runnable {
public final int caseId;
public final BarrierJumpActivity activity;

public BarrierJumpAnimRunnable(BarrierJumpActivity activity, int i) {
    this.caseId = i;
    this.activity = activity;
}

@Override
public final void run() {
    switch (caseId) {
        case 0:
            ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
            spec.baseX = 667;
            spec.baseY = 375;
            spec.targetWidth = 63;
            spec.targetHeight = 69;
            // These reads return the layout's current size, so case 0 only gives real sizes once
            // sceneLayout has been laid out; before that they are zero.
            spec.refWidth = activity.sceneLayout.getWidth();
            spec.refHeight = activity.sceneLayout.getHeight();


            spec.applyToImage(activity.barrierBar);
            ViewScaler.ScaleSpec spec2 = new ViewScaler.ScaleSpec();
            spec2.baseX = 667;
            spec2.baseY = 375;
            spec2.targetWidth = 157;
            spec2.targetHeight = 36;
            spec2.refWidth = activity.sceneLayout.getWidth();
            spec2.refHeight = activity.sceneLayout.getHeight();
            // The same spec is applied to both barrier images so they come out the same size; both
            // hit effects likewise share spec3.
            spec2.applyToImage(activity.leftBarrierImage);

            spec2.applyToImage(activity.rightBarrierImage);
            ViewScaler.ScaleSpec spec3 = new ViewScaler.ScaleSpec();
            spec3.baseX = 667;
            spec3.baseY = 375;
            spec3.targetWidth = 224;
            spec3.targetHeight = 223;
            spec3.refWidth = activity.sceneLayout.getWidth();
            spec3.refHeight = activity.sceneLayout.getHeight();

            spec3.applyToImage(activity.leftHitEffectImage);
            spec3.applyToImage(activity.rightHitEffectImage);
            break;

        default:
            // The sign of swingSpeed picks the pivot: negative uses the bar's bottom-left corner,
            // zero or positive its bottom-right; e.g. swingSpeed -3 gives pivot x 0.
            if (activity.swingSpeed < 0) {
                activity.barrierBar.setPivotX(0);
            } else {
                activity.barrierBar.setPivotX(activity.barrierBar.getWidth());
            }
            activity.barrierBar.setPivotY(activity.barrierBar.getHeight());
            activity.barrierBar.setRotation(activity.swingAngle);
            break;
    }
}
}
