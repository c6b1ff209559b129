/*
 * Posted task that calls hideOverlay on the FancyRopeActivity for kind 0, and showOverlay for
 * every other kind.
 */
package com.bravevik.app.ui.drill;

public final class DualActionRunnable implements Runnable {
    public final int taskType;

    public final FancyRopeActivity target;

    public DualActionRunnable(FancyRopeActivity activity, int i) {
        this.taskType = i;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                target.hideOverlay();
                return;
            default:
                target.showOverlay();
                return;
        }
    }
}
