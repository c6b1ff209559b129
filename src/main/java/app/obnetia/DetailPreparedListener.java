package app.obnetia;

import android.media.MediaPlayer;

import com.bravevik.app.ui.cloudtest.DetailActivity;

/**
 * Once the video is prepared, attaches the info listener and starts playback.
 */
public final class DetailPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DetailActivity activity;

    public DetailPreparedListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int initialValue = DetailActivity.INITIAL_VALUE;
        DetailActivity detailActivity = this.activity;
        detailActivity.getClass();
        // The info listener is set before start so the first rendering event reaches it.
        mediaPlayer.setOnInfoListener(new DetailInfoListener(detailActivity));
        detailActivity.videoView.start();
    }
}
