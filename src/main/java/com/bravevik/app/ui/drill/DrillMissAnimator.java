/*
 * Gives cursor feedback for an ArrowHost from a posted Runnable. Mode 0 plays the miss sound and
 * runs a short shrink-back pulse on every cursor, and any other mode turns every cursor upside
 * down.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import app.camera.AnimatorFactory;

public final class DrillMissAnimator implements Runnable {
    public final int mode;
    public final ArrowHost target;

    public DrillMissAnimator(ArrowHost arrowHost, int n) {
        this.mode = n;
        this.target = arrowHost;
    }

    @Override
    public final void run() {
        int m = this.mode;
        int n2 = 0;
        ArrowHost at = this.target;
        switch (m) {
            case 0: {
                at.playSoundPoolAsserts("sound/effect/miss.wav");
                while (n2 < at.cursors.length) {
                    // Each cursor gets its own set that scales both axes from 1.5 back to 1.0 over
                    // 200 ms; play(...).with(...) makes the two axes start together.
                    final ObjectAnimator scaleX = ObjectAnimator.ofFloat(at.cursors[n2], "scaleX", new float[]{1.5f, 1.0f});
                    scaleX.setDuration(200L);
                    final ObjectAnimator scaleY = ObjectAnimator.ofFloat(at.cursors[n2], "scaleY", new float[]{1.5f, 1.0f});
                    final AnimatorSet set = AnimatorFactory.createSet(scaleY, 200L);
                    set.play(scaleX).after(0L).with(scaleY).after(0L);
                    set.start();
                    ++n2;
                }
                return;
            }
            default: {
                // Non-zero modes set the rotation directly with no animation, so calling this
                // again leaves the cursors at 180 degrees.
                while (n2 < at.cursors.length) {
                    at.cursors[n2].setRotation(180.0f);
                    ++n2;
                }
                return;
            }
        }
    }
}
