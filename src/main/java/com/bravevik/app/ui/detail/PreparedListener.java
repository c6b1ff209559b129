/*
 * A MediaPlayer prepared listener shared by several video screens, with an integer kind fixed at
 * construction choosing both the class the target is cast to and the action taken once the media
 * is ready. Kind 0 starts the drill detail dialog's video. Kinds 1 to 3 clamp the drill's
 * finish_amount to the media duration, and kind 3 also shows that duration on an end screen. Any
 * other kind delegates to DrillVideoView.
 */
package com.bravevik.app.ui.detail;

import android.media.MediaPlayer;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.drill.PauseTask;
import com.bravevik.app.ui.drill.LessonVideoDrill;
import com.bravevik.app.ui.drill.MoveDrillFragment;
import com.bravevik.app.widegt.DrillVideoView;

import java.util.Locale;

import app.databinding.AbstractProfileBinding;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    /* ----------------------------------- */
    /* fields */
    /* ----------------------------------- */
    public final int kind;
    public final Object target;

    /* ----------------------------------- */
    /* constructors */
    /* ----------------------------------- */
    public PreparedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /* ----------------------------------- */
    /* override */
    /* ----------------------------------- */
    @Override public final void onPrepared(MediaPlayer mp) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                DrillDetailByIdDialog dialog = (DrillDetailByIdDialog) target;
                // The info listener is attached before start so that the rendering-start event for
                // the first frame reaches it.
                mp.setOnInfoListener(new InfoListener(dialog));
                dialog.videoView.start();
                break;
            }
            case 1: {
                PauseTask host = (PauseTask) target;
                // the finish amount may not exceed the video length
                if (mp.getDuration() > 0 && host.getDrillData().finish_amount > mp.getDuration()) {
                    // Only clamps when the duration is known; MediaPlayer reports -1 when it has
                    // none, which the > 0 test skips. For example, finish_amount 90000 with a
                    // 60000 ms video becomes 60000, while 45000 is left alone.
                    LogUtils.log("ArMoveActivity",
                            "prepareVideo() finish_amount = " + host.getDrillData().finish_amount + ", duration = "
                            + mp.getDuration());
                    host.getDrillData().finish_amount = mp.getDuration();
                }
                break;
            }
            case 2: {
                MoveDrillFragment fragment = (MoveDrillFragment) target;
                fragment.mediaPlayer = mp;
                if (mp.getDuration() > 0 && fragment.getDrillData().finish_amount > mp.getDuration()) {
                    LogUtils.log("MoveActivity",
                            "prepareVideo() finish_amount = " + fragment.getDrillData().finish_amount + ", duration = "
                            + mp.getDuration());
                    fragment.getDrillData().finish_amount = mp.getDuration();
                }
                break;
            }
            case 3: {
                LessonVideoDrill lesson = (LessonVideoDrill) target;
                AbstractProfileBinding binding = lesson.endScreenBinding;
                // The duration text is skipped when there is no end-screen binding, but the
                // finish_amount clamp below still runs.
                if (binding != null) {
                    // Formats milliseconds as minutes and two-digit seconds: 125000 ms gives 2 and
                    // 125 % 60 = 5, shown as 2:05. Minutes are not capped, so 3700000 ms shows
                    // 61:40. The fixed Locale keeps the format independent of the device's locale.
                    String duration = String.format(Locale.CHINA, "%d:%02d", mp.getDuration() / 60000,
                            mp.getDuration() / 1000 % 60);
                    // written from callers: the end-screen binding has no duration view; statusText is its free TextView.
                    binding.statusText.setText(duration);
                }
                if (mp.getDuration() > 0 && lesson.getDrillData().finish_amount > mp.getDuration()) {
                    LogUtils.log("VideoLessonActivity",
                            "prepareVideo() finish_amount = " + lesson.getDrillData().finish_amount + ", duration = "
                            + mp.getDuration());
                    lesson.getDrillData().finish_amount = mp.getDuration();
                }
                break;
            }
            default:
                DrillVideoView.onPrepared((DrillVideoView) target, mp);
                break;
        }
    }
}
