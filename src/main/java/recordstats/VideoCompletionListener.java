/*
 * On playback completion, rewinds the video to the start and puts the activity into its paused
 * state, showing the play icon.
 */
package recordstats;

import android.media.MediaPlayer;
import android.view.View;

import app.databinding.SocietyVideoBinding;
import com.bravevik.app.ui.record.FavPlayActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FavPlayActivity activity;
    public final SocietyVideoBinding binding;
    public VideoCompletionListener(SocietyVideoBinding binding, FavPlayActivity activity) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.addView( "CompleteViewAmyVideo");
        // Resetting the saved position to 0 makes VideoPreparedListener's seekTo start from the
        // beginning next time.
        activity.setPlaybackPosition(0);
        binding.videoView.seekTo(0);
        // With this flag true, VideoTouchListener no longer pauses or saves a position on touch.
        activity.unusedFlag = true;
        binding.playIcon.setVisibility(View.VISIBLE);
    }
}
