/*
 * A MediaPlayer completion listener shared by two owners, told apart by kind. Kind 0 treats field
 * as a BgmActivity and reports the finished background music to it. Any other kind treats field as
 * a DetailActivity and, unless that activity is finishing, shows its play button again and resets
 * playPosition to 0.
 */
package com.fenratia.gsport.ui.base;

import android.media.MediaPlayer;
import android.view.View;

import com.bravevik.app.ui.cloudtest.DetailActivity;

public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object field;

    public CompletionDispatcher(Object field, int kind) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        final Object field = this.field;
        switch (this.kind) {
            default: {
                final DetailActivity detailActivity = (DetailActivity) field;
                if (!detailActivity.isFinishing()) {
                    detailActivity.playButton.setVisibility(View.VISIBLE);
                    detailActivity.playPosition = 0;
                }
                return;
            }
            case 0:
                ((BgmActivity) field).onBgMusicFileFinished(mediaPlayer);
                return;
        }
    }
}
