package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * Mode 0 calls switchSide. Any other mode hides arrowView and mirrors arrowView and fieldView.
 * scaleX is set to -1 rather than toggled, so repeated runs keep both mirrored.
 */
public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final DrillResultScreen owner;

    public VisibilityRunnable(DrillResultScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.switchSide();
                return;
            default:
                owner.arrowView.setVisibility(View.INVISIBLE);
                owner.arrowView.setScaleX(-1);
                owner.fieldView.setScaleX(-1);
        }
    }
}
