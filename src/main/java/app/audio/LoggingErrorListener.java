/*
 * Error listener installed by playAsset: it logs the error codes alongside the owner's player, and
 * with delegate always null it returns false, which makes MediaPlayer call its completion listener
 * afterwards.
 */
package app.audio;

import android.media.MediaPlayer;

import com.fenratia.gkid.utils.LogUtils;

public final class LoggingErrorListener implements MediaPlayer.OnErrorListener {

    public final AudioPlayer owner;
    public final MediaPlayer.OnErrorListener delegate;

    public LoggingErrorListener(AudioPlayer owner) {
        this.owner = owner;
        delegate = null;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.debug("MediaPlayerHelper", "onError() called with: mediaPlayer = [" + owner.player
                + "], what = [" + what + "], extra = [" + extra + "]");
        return delegate != null && delegate.onError(mp, what, extra);
    }
}
