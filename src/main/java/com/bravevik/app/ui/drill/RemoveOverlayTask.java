/*
 * Runnable that removes a ball overlay's view; VolleyballPassDrill posts it to the UI thread when
 * the head touches its red ball.
 */
package com.bravevik.app.ui.drill;

import app.gameview.BallViewProxy;

public final class RemoveOverlayTask implements Runnable {
    public final BallViewProxy overlay;

    public RemoveOverlayTask(BallViewProxy ballViewProxy) {
        this.overlay = ballViewProxy;
    }

    @Override
    public final void run() {
        this.overlay.removeView();
    }
}
