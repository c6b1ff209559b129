/*
 * Runs when the media player of a VideoActivity is prepared. It attaches a VideoSizeAdjuster for
 * the activity's video view, hides the loading bar and the error layout, and resumes playback
 * unless the exit dialog is on screen.
 */
package com.fenratia.gkid.ui.base;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.widget.CustomVideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoActivity activity;

    public VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        VideoActivity activity = this.activity;
        LogUtils.info("VideoActivity", "Prepared onCompletion()");
        CustomVideoView videoView = activity.videoView;
        // The size listener is set on the player handed to this callback, so each newly prepared
        // player gets its own adjuster.
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeAdjuster(activity, videoView));
        activity.loadingBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        Dialog dialog = activity.exitDialog;
        // only go on while no dialog is showing
        if (!(dialog != null && dialog.isShowing())) {
            activity.resumePlayback();
        }
    }
}
