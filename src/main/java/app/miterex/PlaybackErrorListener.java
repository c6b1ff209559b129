/*
 * On a playback error, has the owning dialog release its player and returns true, which tells
 * MediaPlayer the error is handled, so no completion callback follows.
 */
package app.miterex;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final HwAntiCheatIntroDialog owner;

    public PlaybackErrorListener(HwAntiCheatIntroDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        owner.releasePlayer();
        return true;
    }
}
