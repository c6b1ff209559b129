/*
 * A prepared listener whose switch has only a default branch. For every kind it treats field as a
 * DrillDetailDialog. Once the player is prepared, it installs an info listener that hides the
 * dialog's cover image when the first video frame is rendered.
 */
package com.fenratia.gsport.ui.base;

import android.media.MediaPlayer;
import android.view.View;

import com.bravevik.app.ui.detail.DrillDetailDialog;

public final class PreparedDispatcher implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object field;

    public PreparedDispatcher(Object field, int kind) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        switch (this.kind) {
            // Kinds 0 (DrillCourseIntroActivity) and 1 (DrillVideoPlayerBase) taken out: no site creates them.
            default:
                final DrillDetailDialog drillDetailDialog = (DrillDetailDialog) field;
                mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                    // The cover is hidden once the first video frame is rendered.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && drillDetailDialog.coverImage != null) {
                        drillDetailDialog.coverImage.setVisibility(View.GONE);
                    }
                    // Returns true for every info event, including ones other than rendering
                    // start, so each is reported as handled.
                    return true;
                });
                return;
        }
    }
}
