/*
 * Touch listener that lets every touch pass through by always returning false; for any kind other
 * than 0 it also stamps the target panel's lastShownTime with the current time.
 */
package app.privoria;

import android.view.MotionEvent;
import android.view.View;

public final class DrillTouchListener implements View.OnTouchListener {

    public final int kind;
    public final ListPageActivity target;

    public DrillTouchListener(ListPageActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                System.currentTimeMillis();
                return false;
            default:
                // For any kind other than 0 the target must really be a LiveInfoPanelActivity, or
                // this cast throws ClassCastException.
                LiveInfoPanelActivity panel = (LiveInfoPanelActivity) target;
                int item = LiveInfoPanelActivity.DEFAULT_VALUE3;
                panel.lastShownTime = System.currentTimeMillis();
                return false;
        }
    }
}
