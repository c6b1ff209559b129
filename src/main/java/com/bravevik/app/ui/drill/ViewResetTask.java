package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * Posted by DrillResultScreen. Kind 0 clears the jump state for the next exam attempt (the same
 * switchSide the practice path posts). Kind 1 is the leftward counterpart of DrillKindUiTask
 * case 13: it runs while moving left and the right ready zone is not reached, so the hidden light
 * shows instead of the light and the field keeps its normal (unmirrored) scale.
 */
public final class ViewResetTask implements Runnable {
    public final int kind;
    public final DrillResultScreen screen;

    public ViewResetTask(DrillResultScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        DrillResultScreen s = this.screen;
        if (kind == 0) {
            s.switchSide();
            return;
        }
        s.hiddenLightView.setVisibility(View.VISIBLE);
        s.lightView.setVisibility(View.INVISIBLE);
        // As in case 13, the arrow is hidden only if no hit has occurred for over 500 ms.
        if (System.currentTimeMillis() - s.lastHitTime > 500) {
            s.arrowView.setVisibility(View.INVISIBLE);
        }
        s.fieldView.setAlpha(0.4f);
        s.fieldView.setScaleX(1.0f);
    }
}
