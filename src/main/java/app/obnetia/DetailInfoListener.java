package app.obnetia;

import android.media.MediaPlayer;
import android.view.View;

import com.bravevik.app.ui.cloudtest.DetailActivity;

/**
 * Removes the cover once the first video frame renders.
 */
public final class DetailInfoListener implements MediaPlayer.OnInfoListener {
    public final DetailActivity activity;

    public DetailInfoListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        int initialValue = DetailActivity.INITIAL_VALUE;
        DetailActivity detailActivity = this.activity;
        // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
        if (what == 3) {
            if (!detailActivity.isFinishing()) {
                // Color 0 is transparent so the video shows through; 8 hides the cover image.
                detailActivity.videoView.setBackgroundColor(0);
                detailActivity.coverImage.setVisibility(View.GONE);
            }
        } else {
            detailActivity.getClass();
        }
        // Returns true for every info code, marking each one as handled.
        return true;
    }
}
