package com.fenratia.gsport.ui.base;

import android.media.MediaPlayer;
import android.view.View;

import com.bravevik.app.ui.detail.DrillDetailDialog;

/**
 * Prepared listener chosen by kind: 0 is the intro video, 1 the drill video player, and any other
 * kind a DrillDetailDialog. The VideoInfoListener gets the same kind.
 */
public final class PreparedDispatcher implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object field;

    public PreparedDispatcher(Object field, int kind) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                final DrillCourseIntroActivity courseIntroVideoActivity = (DrillCourseIntroActivity) field;
                mediaPlayer.setOnInfoListener(new VideoInfoListener(courseIntroVideoActivity, 0));
                // The intro video starts muted. IntroVideoDelayCoroutine is launched after
                // playback begins.
                mediaPlayer.setVolume(0.0f, 0.0f);
                courseIntroVideoActivity.getVvIntroVideo().start();
                DelegatingActivity activity = courseIntroVideoActivity.getActivity();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IntroVideoDelayCoroutine(courseIntroVideoActivity, null));
                return;
            case 1:
                final DrillVideoPlayerBase drillVideoPlayerBase = (DrillVideoPlayerBase) field;
                mediaPlayer.setOnInfoListener(new VideoInfoListener(drillVideoPlayerBase, 1));
                final View loadingBar = drillVideoPlayerBase.loadingBar;
                // loadingBar may be null, and then only playback starts.
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                drillVideoPlayerBase.videoView.start();
                return;
            default:
                // Only the info listener is installed here. Playback is not started.
                final DrillDetailDialog drillDetailDialog = (DrillDetailDialog) field;
                mediaPlayer.setOnInfoListener(new VideoInfoListener(drillDetailDialog, 2));
                return;
        }
    }
}
