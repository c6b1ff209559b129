/*
 * Finishes or resets a DrillResultScreen from a posted Runnable: mode 0 ends the drill, and any
 * other mode restores the arrow, field and light views to their resting look.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

public final class DrillEndRunner implements Runnable {
    public final int mode;
    public final DrillResultScreen target;

    public DrillEndRunner(DrillResultScreen drillResultScreen, int mode) {
        this.mode = mode;
        this.target = drillResultScreen;
    }

    @Override
    public final void run() {
        DrillResultScreen screen = this.target;
        switch (this.mode) {
            case 0: 
                // The flag is set before endDrill is called, so anything endDrill reads sees
                // examFinished as true.
                screen.examFinished = true;
                screen.endDrill();
                return;
            default: 
                // Both light views are hidden and the arrow is shown, with field alpha and the
                // arrow and field horizontal scale put back to 1.
                screen.lightView.setVisibility(View.INVISIBLE);
                screen.hiddenLightView.setVisibility(View.INVISIBLE);
                screen.arrowView.setVisibility(View.VISIBLE);
                screen.fieldView.setAlpha(1.0f);
                screen.arrowView.setScaleX(1.0f);
                screen.fieldView.setScaleX(1.0f);
                return;
        }
    }
}
