/*
 * MediaPlayer completion listener that sends the end of playback to one owner chosen by the action
 * code fixed at construction. target must have the type that code expects, or the cast throws
 * ClassCastException. Codes 0 to 4 each name one owner type, and any other code treats target as a
 * DrillVideoView. Codes 2 to 4 end the drill, code 0 hands the finished background-music player to
 * the BgmActivity, and code 1 resets the detail dialog's saved position to zero and shows its play
 * icon again.
 */
package com.fenratia.gsport.ui.base;

import android.media.MediaPlayer;
import android.view.View;

import com.bravevik.app.ui.detail.DrillDetailByIdDialog;
import com.bravevik.app.ui.drill.PauseTask;
import com.bravevik.app.ui.drill.MoveDrillFragment;
import com.bravevik.app.ui.drill.LessonVideoDrill;
import com.bravevik.app.widegt.DrillVideoView;
import com.fenratia.gkid.utils.LogUtils;

/**
 * 视频播放完成监听器，按 action 分发给对应的页面
 */
public final class VideoCompletionDispatcher implements MediaPlayer.OnCompletionListener {
    public final int    action;
    public final Object target;

    public VideoCompletionDispatcher(Object _target, int _action) {
        action = _action;
        target = _target;
    }

    @Override
    public void onCompletion(MediaPlayer _mp) {
        switch (action) {
            case 0:
                ((BgmActivity) target).onBgMusicFileFinished(_mp);
                break;

            case 1: {
                DrillDetailByIdDialog dialog = (DrillDetailByIdDialog) target;
                dialog.savedPosition = 0;
                dialog.playIcon.setVisibility(View.VISIBLE);
                break;
            }

            case 2: {
                PauseTask drill = (PauseTask) target;
                drill.endDrill();
                break;
            }

            case 3: {
                MoveDrillFragment drill = (MoveDrillFragment) target;
                // Marking the record complete is guarded, so a failure there is only logged and
                // endDrill still runs.
                try {
                    drill.getRecord().setIs_complete(1);
                } catch (Exception e) {
                    LogUtils.exception("MoveActivity", e);
                }
                drill.endDrill();
                break;
            }

            /**
             * 本地课程视频播放完成
             */
            case 4:
                LessonVideoDrill.completeRecordAndEnd((LessonVideoDrill) target);
                break;

            default:
                // The player that finished is passed along, as it is for code 0.
                DrillVideoView.onVideoCompletion((DrillVideoView) target, _mp);
                break;
        }
    }
}
