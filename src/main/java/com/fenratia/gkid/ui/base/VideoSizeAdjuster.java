/*
 * Scales the video view to fit inside the activity's decor view while keeping the video's aspect
 * ratio: each size change from the player gives a width-to-height ratio, which is compared with
 * the window's ratio to pick the limiting side.
 */
package com.fenratia.gkid.ui.base;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.gkid.widget.CustomVideoView;

/**
 * Use this class by setting it to MediaPlayer.OnVideoSizeChangedListener
 */
public final class VideoSizeAdjuster implements MediaPlayer.OnVideoSizeChangedListener {

    public final VideoActivity activity;
    public final View targetView;   // target to resize

    public VideoSizeAdjuster(VideoActivity activity, CustomVideoView videoView) {
        this.activity = activity;
        targetView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // 缩放
        this.resizeScreen(width * 1.0f / height);
    }

    /**
     * 缩放视频视图
     */
    private void resizeScreen(float videoRatio) {
        Activity activity = this.activity;
        final int windowWidth = activity.getWindow().getDecorView().getWidth();
        final int windowHeight = activity.getWindow().getDecorView().getHeight();
        final float windowRatio = windowWidth * 1.0f / windowHeight;
        final int targetWidth, targetHeight;
        // Wider window: fill the height and shrink the width, e.g. window 1920x1080 (1.78) and a
        // 4:3 video (1.33) give 1440x1080; a narrower window fills the width instead, e.g. a 2.33
        // video gives 1920x822.
        if (windowRatio > videoRatio) {
            targetWidth = (int) (windowHeight * videoRatio);
            targetHeight = windowHeight;
        } else if (windowRatio < videoRatio) {
            targetWidth = windowWidth;
            targetHeight = (int) (windowWidth / videoRatio);
        } else {
            targetWidth = windowWidth;
            targetHeight = windowHeight;
        }
        View view = this.targetView;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A side equal to the window's is set to MATCH_PARENT rather than a pixel count, so in the
        // first example the height follows the parent and the width is 1440.
        layoutParams.width = targetWidth == windowWidth ? ViewGroup.LayoutParams.MATCH_PARENT : targetWidth;
        layoutParams.height = targetHeight == windowHeight ? ViewGroup.LayoutParams.MATCH_PARENT : targetHeight;
        view.setLayoutParams(layoutParams);
    }
}
