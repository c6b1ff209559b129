package com.google.android.exoplayer2.audio;

import com.bravevik.app.ui.drill.SquatJacksDetectActivity;

/**
 * Merged UI runnable. Only kind 1 is created: SquatJacksDetectActivity posts it when the feet
 * open or close, and its heart icons follow the posture, as QuickJumpingJackActivity does with
 * heartEffect.updateSideMargins(inOpenPosture).
 */
public final class HeartMarginUpdateTask implements Runnable {
    public final int kind;
    public final SquatJacksDetectActivity target;
    public final boolean feetOpen;

    public HeartMarginUpdateTask(int kind, SquatJacksDetectActivity target, boolean feetOpen) {
        this.kind = kind;
        this.target = target;
        this.feetOpen = feetOpen;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        // helper is created in findViews().
        if (this.target.helper != null) {
            this.target.helper.updateSideMargins(this.feetOpen);
        }
    }
}
