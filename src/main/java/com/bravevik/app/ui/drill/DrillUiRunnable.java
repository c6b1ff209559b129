package com.bravevik.app.ui.drill;

import android.widget.ImageView;

import app.detect.ViewScaler;

/**
 * UI step posted from a drill's startDrill (target, kind), once the scene is laid out, like
 * DrillKindUiTask 25 (PoseHoldDrill) and StatusBarUtils (DribbleCrossoverDrill) do for their views.
 * Kind 28 (PoseDrillActivity): sizes the effect frames findViews added (they carry only their
 * image), against a 375 x 667 design scaled to sceneLayout. DrillTaskRunnable 27 then places them
 * on centerPoint by their width and height each frame.
 */
public final class DrillUiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DrillUiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 28) {
            return;
        }
        PoseDrillActivity activity = (PoseDrillActivity) target;
        ViewScaler.ScaleSpec spec = ViewScaler.createScaleSpec(375.0f, 667.0f, activity.sceneLayout);
        // written from callers: effect 0 (fire, bottom on the point) a tall 180 x 270 frame,
        // effect 1 (ring, a fifth below the point) a square 300 x 300 frame
        if (activity.effectType == 0) {
            spec.targetWidth = 180.0f;
            spec.targetHeight = 270.0f;
        } else {
            spec.targetWidth = 300.0f;
            spec.targetHeight = 300.0f;
        }
        for (ImageView fireView : activity.fireViews) {
            spec.applyToImage(fireView);
            fireView.setLayoutParams(fireView.getLayoutParams());
        }
    }
}
