/*
 * A MediaPlayer error listener for the drill detail dialog: on any error it resets the dialog's
 * saved playback position to 0 and shows the play icon again.
 */
package com.bravevik.app.ui.detail;

import android.media.MediaPlayer;
import android.view.View;

public final class ErrorListener implements MediaPlayer.OnErrorListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailByIdDialog dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public ErrorListener(DrillDetailByIdDialog dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final boolean onError(MediaPlayer mp, int what, int extra) {
        DrillDetailByIdDialog dialog = this.dialog;
        dialog.savedPosition = 0;
        dialog.playIcon.setVisibility(View.VISIBLE);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // OnCompletionListener.
        return true;
    }
}
