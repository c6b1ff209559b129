/*
 * Handles the end of playback for a VideoActivity: on completion it logs, passes the
 * CompleteViewAmyVideo string to the activity's addView, and then calls handleBack with true, in
 * that order.
 */
package com.fenratia.gkid.ui.base;

import android.media.MediaPlayer;

import com.fenratia.gkid.utils.LogUtils;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoActivity activity;

    public VideoCompletionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        VideoActivity activity = this.activity;
        LogUtils.info("VideoActivity", "Completion onCompletion()");
        activity.addView("CompleteViewAmyVideo");
        activity.handleBack(true);
    }
}
