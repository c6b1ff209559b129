/*
 * Defers the start of one background-music track on a BgmActivity to a later run and picks the
 * source by kind. Kind 0 plays audioPath as a file, and every other kind plays it from assets,
 * with the same completion listener passed either way.
 */
package com.fenratia.gsport.ui.base;

import android.media.MediaPlayer;

public final class BgmTaskRunnable implements Runnable {
    public final int kind;

    public final BgmActivity activity;
    public final String audioPath;
    public final MediaPlayer.OnCompletionListener listener;

    public BgmTaskRunnable(final int kind, final MediaPlayer.OnCompletionListener listener, final BgmActivity activity, final String audioPath) {
        this.kind = kind;
        this.activity = activity;
        this.audioPath = audioPath;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                this.activity.playMediaPlayerAssertsInternal(this.listener, this.audioPath);
                return;
            }
            case 0:
                this.activity.playMediaPlayerFileInternal(this.listener, this.audioPath);
                return;
        }
    }
}
