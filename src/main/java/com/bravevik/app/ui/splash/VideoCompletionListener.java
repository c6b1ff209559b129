/*
 * Loops the splash video: when playback completes, it seeks the bound video view back to the start
 * and starts it again, so the video repeats until the page stops it.
 */
package com.bravevik.app.ui.splash;

import android.media.MediaPlayer;

import com.fenratia.gkid.widget.CustomVideoView;

import app.databinding.VideoPageBindingBase;

/**
 * desc: 视频播放完毕回调
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPageBindingBase binding;

    public VideoCompletionListener(VideoPageBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完毕后从头循环播放
        CustomVideoView cvvVideo = binding.videoView;
        cvvVideo.seekTo(0);
        cvvVideo.start();
    }
}
