/*
 * Runnable that does deferred work on a control panel, chosen by a mode fixed at construction.
 * Mode 0 rebuilds the key frame markers; any other mode posts a TaskRunnable for the time label
 * bubble, when both the seek bar and the bubble exist, and then lays out the markers.
 */
package app.player.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.SeekBar;

import app.video3.TaskRunnable;

import com.sytetec.view.SVPControlPanel;

public final class ControlPanelDelayedTask implements Runnable {
    public final int mode;
    public final SVPControlPanel panel;

    public ControlPanelDelayedTask(SVPControlPanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SVPControlPanel panel = this.panel;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(panel, "this$0");
                panel.rebuildKeyFrameMarkers();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(panel, "this$0");
                // Both views may be null; if either is, the bubble task is skipped but the markers
                // are still laid out.
                SeekBar seekBar = panel.getSeekBar();
                if (seekBar != null) {
                    View timeLabelBubble = panel.getTimeLabelBubble();
                    if (timeLabelBubble != null) {
                        // The task goes onto the bubble's message queue and runs later, not now;
                        // it gets mode 2 with the panel, bubble and seek bar.
                        timeLabelBubble.post(new TaskRunnable(panel, 2, timeLabelBubble, seekBar));
                    }
                }
                // Runs in every non-zero mode and, since the bubble task was only posted, before
                // that task executes.
                panel.layoutKeyFrameMarkers();
                return;
            }
        }
    }
}
