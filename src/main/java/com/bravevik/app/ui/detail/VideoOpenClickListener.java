/*
 * A click handler on the drill detail dialog that opens the dialog's video in VideoActivity and
 * then dismisses the dialog. Both steps use the same dialog reference, and the dialog is not
 * dismissed until startVideo has returned.
 */
package com.bravevik.app.ui.detail;

import android.view.View;

import com.fenratia.gkid.ui.base.VideoActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;

public final class VideoOpenClickListener extends DebouncedClickListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final DrillDetailByIdDialog dialog;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public VideoOpenClickListener(DrillDetailByIdDialog dialog) {
        this.dialog = dialog;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onNoDoubleClick(View v) {
        DrillDetailByIdDialog dialog = this.dialog;
        // Starts the activity while the dialog is still showing. dialog.owner and videoUrl are
        // read before dismiss().
        VideoActivity.startVideo(dialog.owner, 1, dialog.videoUrl, "");
        dialog.dismiss();
    }
}
