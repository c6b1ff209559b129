/*
 * Starts playback as soon as the player finishes preparing, so no separate start call is needed.
 */
package app.miterex;

import android.media.MediaPlayer;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
