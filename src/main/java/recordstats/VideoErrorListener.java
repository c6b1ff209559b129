/*
 * MediaPlayer error callback. It logs the named constant for the what code and for the extra code,
 * then saves the current playback position when it is nonzero. Finally it shows the info layout in
 * place of the loading bar. It reports the error as handled.
 */
package recordstats;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.View;

import app.databinding.SocietyVideoBinding;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.record.FavPlayActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final FavPlayActivity activity;
    public final SocietyVideoBinding binding;
    public VideoErrorListener(SocietyVideoBinding binding, FavPlayActivity activity) {
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * The annotation silences lint because some MEDIA_ERROR constants date from later API levels;
     * as compile-time ints they are inlined into the code either way.
     */
    @SuppressLint("InlinedApi")
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Each switch logs at most one line, and values not listed fall through with no log at
        // all.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                LogUtils.debug("VideoActivity", "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                LogUtils.debug("VideoActivity", "MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                LogUtils.debug("VideoActivity", "MEDIA_ERROR_TIMED_OUT");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                LogUtils.debug("VideoActivity", "MEDIA_ERROR_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                LogUtils.debug("VideoActivity", "MEDIA_ERROR_UNSUPPORTED");
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                LogUtils.debug("VideoActivity", "MEDIA_ERROR_IO");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                LogUtils.debug("VideoActivity", "MEDIA_ERROR_MALFORMED");
                break;
        }
        // extra is matched against both MEDIA_INFO and MEDIA_ERROR constants, and an "extra"
        // prefix marks the error-code matches. For example, what = MEDIA_ERROR_UNKNOWN with extra
        // = MEDIA_ERROR_IO logs "MEDIA_ERROR_UNKNOWN" and then "extra MEDIA_ERROR_IO".
        switch (extra) {
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_BAD_INTERLEAVING");
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_METADATA_UPDATE");
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_NOT_SEEKABLE");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_BUFFERING_START");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_BUFFERING_END");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_VIDEO_RENDERING_START");
                break;
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                LogUtils.debug("VideoActivity", "MEDIA_INFO_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                LogUtils.debug("VideoActivity", "extra MEDIA_ERROR_IO");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                LogUtils.debug("VideoActivity", "extra MEDIA_ERROR_MALFORMED");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                LogUtils.debug("VideoActivity", "extra MEDIA_ERROR_UNSUPPORTED");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                LogUtils.debug("VideoActivity", "extra MEDIA_ERROR_TIMED_OUT");
                break;
        }

        // This position is saved before the views change; VideoPreparedListener seeks to
        // playbackPosition when playback restarts. A position of 0 is not saved, so an earlier
        // nonzero position survives.
        int position = mp.getCurrentPosition();
        if (position > 0) {
            activity.setPlaybackPosition(position);
        }
        // Hiding the loading bar also lets VideoTouchListener handle touches again, since it
        // ignores touches while the bar is visible.
        binding.infoLayout.setVisibility(View.VISIBLE);
        binding.loadingBar.setVisibility(View.GONE);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener, and VideoCompletionListener's reset to 0 does not run.
        return true;
    }
}
