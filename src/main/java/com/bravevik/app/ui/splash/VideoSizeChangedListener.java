/*
 * Stretches the video view along one axis by the ratio between the video's aspect ratio and the
 * view's aspect ratio. It skips the update when either the view or the video reports a zero
 * dimension, which also avoids dividing by zero.
 */
package com.bravevik.app.ui.splash;

import android.media.MediaPlayer;
import android.view.View;

import com.fenratia.gkid.widget.CustomVideoView;

/**
 * desc: 视频尺寸变更监听器
 */
public final class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final View videoView;

    public VideoSizeChangedListener(CustomVideoView cvvVideo) {
        this.videoView = cvvVideo;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        float viewWidth = videoView.getWidth();
        float viewHeight = videoView.getHeight();
        // 按视频与控件的宽高比例缩放，铺满控件
        if (viewWidth != 0.0F && viewHeight != 0.0F && width != 0 && height != 0) {
            // Example: a 1080x1920 view with a 1920x1080 video gives a widthRatio of 1.778 and a
            // heightRatio of 0.5625, so the else branch sets scaleX to about 3.16 and leaves
            // scaleY unchanged.
            float widthRatio = width / viewWidth;
            float heightRatio = height / viewHeight;
            if (widthRatio < heightRatio) {
                videoView.setScaleY(heightRatio / widthRatio);
            } else {
                videoView.setScaleX(widthRatio / heightRatio);
            }
        }
    }
}
