package app.drill;

import android.view.MotionEvent;
import android.view.View;

import app.privoria.LiveDrillPanel;

/**
 * Touch listener on LiveDrillPanel's drill list (kind 1). A touch refreshes lastUpdateTime, so
 * the drill panel's 6 s auto-hide in LiveBaseActivity starts over, the way DrillTouchListener
 * does for the rank panel's lastShownTime. It returns false, so the list still scrolls.
 */
public final class RecordingTouchListener implements View.OnTouchListener {

    public final LiveDrillPanel panel;
    public final int kind;

    public RecordingTouchListener(LiveDrillPanel panel, int kind) { // written from callers
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        panel.lastUpdateTime = System.currentTimeMillis();
        return false;
    }
}
