/*
 * Marks one sound slot of TempoJumpActivity as ready once its MediaPlayer finishes preparing.
 */
package com.bravevik.app.ui.drill;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

public final class TempoJumpPreparedListener implements MediaPlayer.OnPreparedListener {
  @NonNull
  public final TempoJumpActivity activity;
  public final int soundIndex;

  public TempoJumpPreparedListener(@NonNull TempoJumpActivity activity, int soundIndex)
  {
    this.activity = activity;
    this.soundIndex = soundIndex;
  }

  @Override
  public final void onPrepared(MediaPlayer mp)
  {
    TempoJumpActivity this$0 = this.activity;
    final int num = this.soundIndex;
    // soundIndex must be a valid index into getPlayerPrepared(), and each listener flips only its
    // own slot.
    this$0.getPlayerPrepared()[num] = Boolean.TRUE;
  }
}
