/*
 * A MediaPlayer info listener for the drill detail dialog, attached by PreparedListener kind 0
 * once the player is prepared, that reacts only to the start of video rendering.
 */
package com.bravevik.app.ui.detail;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

public final class InfoListener implements MediaPlayer.OnInfoListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailByIdDialog dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public InfoListener(DrillDetailByIdDialog dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        DrillDetailByIdDialog dialog = this.dialog;
        // hide the cover once the first video frame is rendered
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            dialog.videoView.setBackgroundColor(Color.TRANSPARENT);
            dialog.fullscreenIcon.setVisibility(View.GONE);
        }
        // Returns true for every info code, including the ones it ignores, so each one is reported
        // as handled.
        return true;
    }

}
