/*
 * Hides the cover image once the player reports that video rendering has started, so the cover
 * stays visible until the first frame is drawn. It returns true for every info code, including the
 * ones it does not act on.
 */
package com.bravevik.app.ui.splash;

import android.media.MediaPlayer;
import android.view.View;

import app.databinding.VideoPageBindingBase;

/**
 * desc: 视频准备播放监听器
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPageBindingBase binding;

    public VideoInfoListener(VideoPageBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // 视频开始渲染后隐藏背景图
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            View ivBg = binding.videoCover;
            ivBg.setVisibility(View.GONE);
        }
        return true;
    }
}
