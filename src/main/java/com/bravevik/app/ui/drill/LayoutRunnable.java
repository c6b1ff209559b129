/*
 * Runnable that does one of two jobs on a GalaxianDrillActivity, chosen by t. With t equal to 0,
 * it resizes the activity's ship, blast, bomb, laser, prop, bullet and enemy views through
 * ViewScaler specs and then hides the laser view. With any other value, it calls move on each
 * enemy that has not been hit.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

import app.detect.ViewScaler;

public final class LayoutRunnable implements Runnable {
    public final GalaxianDrillActivity drill;
    /**
     * Job selector: 0 sizes the views, and any other value moves enemies.
     */
    public final int t;

    public LayoutRunnable(GalaxianDrillActivity drill, int t) {
        this.t = t;
        this.drill = drill;
    }

    @Override
    public final void run() {
        switch (t) {
            case 0:
                // scale the views from the 375x667 design size to the layout size
                ViewScaler.ScaleSpec targetSpec = new ViewScaler.ScaleSpec();
                // All specs share the 375 by 667 base and differ only in target size. Each reads
                // the layout's current width and height, which Android reports as 0 until the
                // layout has been measured.
                targetSpec.baseX = 375.0f;
                targetSpec.baseY = 667.0f;
                targetSpec.targetWidth = 80.0f;
                targetSpec.targetHeight = 80.0f;
                targetSpec.refWidth = drill.sceneLayout.getWidth();
                targetSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec digitSpec = new ViewScaler.ScaleSpec();
                digitSpec.baseX = 375.0f;
                digitSpec.baseY = 667.0f;
                digitSpec.targetWidth = 18.0f;
                digitSpec.targetHeight = 30.0f;
                digitSpec.refWidth = drill.sceneLayout.getWidth();
                digitSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec slotSpec = new ViewScaler.ScaleSpec();
                slotSpec.baseX = 375.0f;
                slotSpec.baseY = 667.0f;
                slotSpec.targetWidth = 40.0f;
                slotSpec.targetHeight = 40.0f;
                slotSpec.refWidth = drill.sceneLayout.getWidth();
                slotSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec markSpec = new ViewScaler.ScaleSpec();
                markSpec.baseX = 375.0f;
                markSpec.baseY = 667.0f;
                markSpec.targetWidth = 27.0f;
                markSpec.targetHeight = 23.0f;
                markSpec.refWidth = drill.sceneLayout.getWidth();
                markSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec iconSpec = new ViewScaler.ScaleSpec();
                iconSpec.baseX = 375.0f;
                iconSpec.baseY = 667.0f;
                iconSpec.targetWidth = 50.0f;
                iconSpec.targetHeight = 50.0f;
                iconSpec.refWidth = drill.sceneLayout.getWidth();
                iconSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec barSpec = new ViewScaler.ScaleSpec();
                barSpec.baseX = 375.0f;
                barSpec.baseY = 667.0f;
                barSpec.targetWidth = 32.0f;
                barSpec.targetHeight = 120.0f;
                barSpec.refWidth = drill.sceneLayout.getWidth();
                barSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec backgroundSpec = new ViewScaler.ScaleSpec();
                backgroundSpec.baseX = 375.0f;
                backgroundSpec.baseY = 667.0f;
                backgroundSpec.targetWidth = 375.0f;
                backgroundSpec.targetHeight = 375.0f;
                backgroundSpec.refWidth = drill.sceneLayout.getWidth();
                backgroundSpec.refHeight = drill.sceneLayout.getHeight();

                ViewScaler.ScaleSpec bigTargetSpec = new ViewScaler.ScaleSpec();
                bigTargetSpec.baseX = 375.0f;
                bigTargetSpec.baseY = 667.0f;
                bigTargetSpec.targetWidth = 128.0f;
                bigTargetSpec.targetHeight = 128.0f;
                bigTargetSpec.refWidth = drill.sceneLayout.getWidth();
                bigTargetSpec.refHeight = drill.sceneLayout.getHeight();

                // iconSpec is reused for the single icon view and for every view in iconViews.
                // Views matched to GalaxianDrillActivity by size and use (written from callers)
                targetSpec.applyToImage(drill.shipView);
                bigTargetSpec.applyToImage(drill.bigBlastView);
                markSpec.applyToImage(drill.bombView);
                barSpec.applyToImage(drill.laserView);
                backgroundSpec.applyToImage(drill.laserEffectView);
                iconSpec.applyToImage(drill.propView);
                for (ImageView view : drill.bulletViews) {
                    digitSpec.applyToImage(view);
                }
                for (ImageView view : drill.blastViews) {
                    slotSpec.applyToImage(view);
                }
                for (ImageView view : drill.enemyViews) {
                    iconSpec.applyToImage(view);
                }
                // The laser stays sized but unseen after this job.
                drill.laserView.setVisibility(View.INVISIBLE);
                break;
            default:
                int count;
                // Enemies whose hit flag is set are skipped, so they stay where they were hit.
                for (count = 0; count < drill.enemies.length; ++count) {
                    if (!drill.enemies[count].hit) {
                        drill.enemies[count].move();
                    }
                }
                break;
        }
    }
}
