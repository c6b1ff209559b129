/*
 * Lays out the counting images using a width sw8th and the container's torsoY. All images share
 * one spot: x is sw8th/2 minus half their width, and they are centred vertically on torsoY. Each
 * is scaled so the first image's width becomes sw8th.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

public final class TargetRowLayoutTask implements Runnable {

    public final JumpAutoRopeDrill container;
    public final float sw8th;
    public TargetRowLayoutTask(JumpAutoRopeDrill activity, float x) {
        container = activity;
        sw8th = x;
    }

    @Override
    public void run() {
        final JumpAutoRopeDrill container = this.container;
        final float sw8th = this.sw8th;
        ImageView[] countImages = container.countImages;
        // A zero width means the images are not laid out yet; skipping avoids dividing by zero and
        // leaves them untouched.
        if (countImages[0].getWidth() != 0) {
            // Example: sw8th 135 and a 90 px image give scale 1.5; placement uses the unscaled
            // width, and scaling about the default centre pivot keeps the centre at sw8th/2.
            final float scale = sw8th / countImages[0].getWidth();
            for (int x = 0; x < countImages.length; x++) {
                View view = countImages[x];
                view.setX(sw8th / 2 - view.getWidth() / 2);
                view.setY(container.torsoY - view.getHeight() / 2);
                countImages[x].setScaleX(scale);
                countImages[x].setScaleY(scale);
            }
        }
    }
}
