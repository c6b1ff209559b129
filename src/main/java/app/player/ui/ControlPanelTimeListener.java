/*
 * Click listener that ignores the clicked view and passes the time fixed at construction to the
 * panel's onKeyFrameTap callback, if one is set.
 */
package app.player.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.sytetec.view.SVPControlPanel;

public final class ControlPanelTimeListener implements View.OnClickListener {
    public final SVPControlPanel panel;
    public final long time;

    public ControlPanelTimeListener(SVPControlPanel panel, long time) {
        this.panel = panel;
        this.time = time;
    }

    @Override
    public final void onClick(View view) {
        SVPControlPanel panel = this.panel;
        Intrinsics.checkNotNullParameter(panel, "this$0");
        kotlin.jvm.functions.Function1 callback = panel.getOnKeyFrameTap();
        if (callback != null) {
            // Boxed to a Long for the Function1; with no callback set, the click does nothing.
            callback.invoke(time);
        }
    }
}
