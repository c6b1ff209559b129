/*
 * Removes the owner's overlay and bonus views from the given layout and only then calls endDrill,
 * so both views are detached before the drill ends.
 */
package com.bravevik.app.ui.drill;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EndDrillTask implements java.lang.Runnable {
    public final WatermelonDrill owner;
    public final ViewGroup layout;

    public EndDrillTask(WatermelonDrill activity, ConstraintLayout layout) {
        this.owner = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.removeView(this.owner.overlayView);
        this.layout.removeView(this.owner.bonusView);
        this.owner.endDrill();
    }
}
