/*
 * Completion wrapper installed by playAsset; after forwarding to any caller listener, it releases
 * the finished player only when the owner's player field is null.
 */
package app.audio;

import android.media.MediaPlayer;

import com.fenratia.gkid.utils.LogUtils;

public final class ReleasingCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioPlayer owner;
    public final MediaPlayer.OnCompletionListener delegate;

    public ReleasingCompletionListener(AudioPlayer owner, MediaPlayer.OnCompletionListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        if (delegate != null) {
            delegate.onCompletion(mediaPlayer);
        }
        // A player the owner still holds is left alone so that the next playAsset call can reset
        // it.
        if (owner.player == null) {
            try {
                mediaPlayer.release();
            } catch (Throwable t) {
                LogUtils.exception("MediaPlayerHelper", t);
            }
        }
    }
}
