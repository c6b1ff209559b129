/*
 * A MediaPlayer error listener whose switch has only a default branch. For every kind it treats
 * field as a DrillDetailDialog and shows its play icon. It then returns true, so the error counts
 * as handled and MediaPlayer does not go on to call the completion listener.
 */
package com.fenratia.gsport.ui.base;

import android.media.MediaPlayer;
import android.view.View;

import com.bravevik.app.ui.detail.DrillDetailDialog;

public final class ErrorDispatcher implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object field;

    public ErrorDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.field = obj;
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int i, final int j) {
        switch (this.kind) {
            default:
                ((DrillDetailDialog) this.field).playIcon.setVisibility(View.VISIBLE);
                return true;
            // Kinds 0 (DrillCourseIntroActivity) and 1 (DrillVideoPlayerBase) taken out: no site creates them.
        }
    }
}
