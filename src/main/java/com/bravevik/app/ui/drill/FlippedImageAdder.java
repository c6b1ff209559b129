/*
 * Creates an ImageView for a plate target, mirrors it when flipped, adds it to the activity's
 * scene layout and binds it as the target's view and layout. Finally it hands the view to
 * removeViewFromLayout.
 */
package com.bravevik.app.ui.drill;

import android.widget.ImageView;

import app.drill.anim.Sprite;

public final class FlippedImageAdder implements Runnable {
    public final ScatterDrillActivity activity;
    public final boolean flipped;
    public final PlateTarget target;

    public FlippedImageAdder(ScatterDrillActivity drillActivity, boolean flipped, PlateTarget target) {
        this.activity = drillActivity;
        this.flipped = flipped;
        this.target = target;
    }

    @Override
    public final void run() {
        ScatterDrillActivity drill = activity;
        ImageView imageView = new ImageView(drill.getApplicationContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A scaleX of -1 mirrors the image left to right.
        imageView.setScaleX(flipped ? -1.0f : 1.0f);
        drill.sceneLayout.addView(imageView);
        Sprite plateTarget = target;
        // The view and layout are set through the Sprite fields after the view has joined the
        // layout.
        plateTarget.view = imageView;
        plateTarget.layout = drill.sceneLayout;
        plateTarget.removeViewFromLayout(imageView);
    }
}
