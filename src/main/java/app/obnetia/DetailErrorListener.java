package app.obnetia;

import android.media.MediaPlayer;
import android.view.View;

import com.bravevik.app.ui.cloudtest.DetailActivity;

/**
 * On a playback error, shows the play button and resets the stored position to 0.
 */
public final class DetailErrorListener implements MediaPlayer.OnErrorListener {
    public final DetailActivity activity;

    public DetailErrorListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int initialValue = DetailActivity.INITIAL_VALUE;
        DetailActivity detailActivity = this.activity;
        if (!detailActivity.isFinishing()) {
            detailActivity.playButton.setVisibility(View.VISIBLE);
            detailActivity.playPosition = 0;
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
