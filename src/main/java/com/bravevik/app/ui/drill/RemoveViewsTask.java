/*
 * Runnable that detaches a ComboPopup's icon and label from the given layout. It reads both fields
 * when it runs, so it removes whatever views the popup holds at that moment.
 */
package com.bravevik.app.ui.drill;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewsTask
        implements java.lang.Runnable {
    public final ComboPopup owner;
    public final ConstraintLayout layout;

    public RemoveViewsTask(ComboPopup owner, ConstraintLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        final ComboPopup o = owner;
        final ViewGroup l = layout;
        ImageView v = o.icon;
        l.removeView(v);
        l.removeView(o.label);
    }
}
