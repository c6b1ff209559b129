package com.bravevik.app.ui.drill;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes every touch event so it does not reach views below.
 */
public final class TouchConsumer implements View.OnTouchListener {

    /**
     * Handles touch events by consuming them.
     *
     * @param view the view being touched
     * @param event the motion event containing touch details
     * @return always returns true to consume the event
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Consume all touches to avoid interaction underneath the view
        return true;
    }
}
