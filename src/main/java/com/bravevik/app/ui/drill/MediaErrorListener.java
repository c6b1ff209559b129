/*
 * Error listener that returns false for every mode, so MediaPlayer treats errors as unhandled and
 * then calls its OnCompletionListener, if one is set.
 */
package com.bravevik.app.ui.drill;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;

    public MediaErrorListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (mode) {
            case 0:
                return false;

            default:
                return false;
        }
    }
}
