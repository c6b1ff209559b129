/*
 * When the player is prepared, picks between switching to landscape and starting playback. A
 * wider-than-tall video in a portrait-locked activity only requests landscape. Otherwise it hides
 * the loading views, seeks to the saved position, starts playback and requests full screen.
 */
package recordstats;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;

import app.databinding.SocietyVideoBinding;
import com.bravevik.app.ui.record.FavPlayActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FavPlayActivity activity;
    public final SocietyVideoBinding binding;
    public VideoPreparedListener(SocietyVideoBinding binding, FavPlayActivity activity) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A null player is ignored.
        if (mp != null) {
            // For example, 1920x1080 while portrait requests landscape and starts nothing here.
            // 1080x1920, a square video or any other requested orientation takes the else branch.
            if (mp.getVideoWidth() > mp.getVideoHeight() && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                binding.infoLayout.setVisibility(View.GONE);
                binding.loadingBar.setVisibility(View.GONE);
                // The seek comes before start() so that playback resumes where the error or touch
                // listeners saved it, or at 0 after completion.
                activity.getBinding().videoView.seekTo(activity.getPlaybackPosition());
                activity.getBinding().videoView.start();
                activity.requestFullScreen();
            }
        }
    }
}
