/*
 * Runnable that, when run, calls one of two layout methods on a keypoint menu panel, chosen by the
 * mode fixed at construction.
 */
package app.player.ui;

import kotlin.jvm.internal.Intrinsics;

import com.sytetec.view.SVPKeypointMenuPanel;

public final class KeypointMenuTask implements Runnable {
    public final int mode;
    public final SVPKeypointMenuPanel panel;

    public KeypointMenuTask(SVPKeypointMenuPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SVPKeypointMenuPanel panel = this.panel;
        // Only mode 0 calls refreshLayout; every other value, such as 1 or -3, falls into the
        // default branch and calls adjustLayout.
        switch (mode) {
            case 0: {
                // Fails fast with an exception if the panel is null, before any layout call.
                Intrinsics.checkNotNullParameter(panel, "this$0");
                panel.refreshLayout();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(panel, "this$0");
                panel.adjustLayout();
                return;
            }
        }
    }
}
