/*
 * Runs one dialog-dismiss action chosen by kind. Kind 0 resumes playback in a VideoActivity and
 * clears its exitDialog field. Any other kind pauses a DrillDetailDialog's video if it is playing.
 * The target must match its kind because each branch casts it.
 */
package com.fenratia.gkid.ui.base;

import android.content.DialogInterface;
import android.view.View;

import com.bravevik.app.ui.detail.DrillDetailDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    VideoActivity activity = (VideoActivity) target;
                    activity.resumePlayback();
                    activity.exitDialog = null;
                    return;
                }
            default:
                {
                    DrillDetailDialog dialog = (DrillDetailDialog) target;
                    // Only a video that is actually playing is paused. The play icon is then shown
                    // again so playback can be restarted.
                    if (dialog.videoView.isPlaying()) {
                        dialog.videoView.pause();
                        dialog.videoView.getCurrentPosition();
                        dialog.playIcon.setVisibility(View.VISIBLE);
                    }
                    return;
                }
        }
    }
}
