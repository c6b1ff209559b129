/*
 * A completion listener with two behaviours chosen by kind. Kind 0 hands the finished player to a
 * BgmActivity's onBgMusicFileFinished. Any other kind casts field to a Kotlin Function0 and
 * invokes it, ignoring the player.
 */
package com.fenratia.gsport.ui.base;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class DelayHideCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object field;

    public DelayHideCompletionListener(Object obj, int kind) {
        this.kind = kind;
        this.field = obj;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        final Object field = this.field;
        switch (this.kind) {
            default: {
                final Function0 function0 = (Function0) field;
                function0.invoke();
                return;
            }
            case 0:
                ((BgmActivity) field).onBgMusicFileFinished(mediaPlayer);
                return;
        }
    }
}
