/*
 * Hands the end of playback to the owning dialog, which then releases its player through
 * releasePlayer.
 */
package app.miterex;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HwAntiCheatIntroDialog owner;

    public PlaybackCompletionListener(HwAntiCheatIntroDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        owner.releasePlayer();
    }
}
