/*
 * Forwards a posted Runnable to a FancyRopeActivity: mode 0 refreshes the human state, and any
 * other mode highlights side 1.
 */
package com.bravevik.app.ui.drill;

public final class DrillStepRunner implements Runnable {
    public final int mode;
    public final FancyRopeActivity target;

    public DrillStepRunner(FancyRopeActivity fancyRopeActivity, int mode) {
        this.mode = mode;
        this.target = fancyRopeActivity;
    }

    @Override
    public final void run() {
        FancyRopeActivity ama2024Drill = this.target;
        switch (this.mode) {
            case 0: 
                ama2024Drill.updateHumanState();
                return;
            default: 
                ama2024Drill.setHighlightSide(1);
                return;
        }
    }
}
