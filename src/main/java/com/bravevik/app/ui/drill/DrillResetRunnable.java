package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * Updates the overlay of a fancy-rope drill; mode 0 hides it, any other mode
 * shows it, highlights side 1 and hides the left indicator.
 */
public final class DrillResetRunnable implements Runnable {
    public final FancyRopeActivity owner;

    public DrillResetRunnable(FancyRopeActivity runner, int mode) {
        this.mode = mode;
        this.owner = runner;
    }

    public final int mode;

    @Override
    public final void run() {
        // Mode 0 only hides the overlay. Other modes show it and select side 1. The left indicator
        // becomes INVISIBLE, so it keeps its layout space.
        switch (mode) {
            case 0:
                this.owner.hideOverlay();
                break;
            default:
                FancyRopeActivity fancyRopeActivity = this.owner;
                fancyRopeActivity.showOverlay();
                fancyRopeActivity.setHighlightSide(1);
                fancyRopeActivity.leftIndicator.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
