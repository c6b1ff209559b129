/*
 * Starts the splash video once the player is prepared. It first attaches a
 * VideoSizeChangedListener for the bound video view, so later size reports rescale that view, then
 * seeks to the start and plays.
 */
package com.bravevik.app.ui.splash;

import android.media.MediaPlayer;

import com.fenratia.gkid.widget.CustomVideoView;

import app.databinding.VideoPageBindingBase;

/**
 * desc: 视频准备监听器
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final StartPageActivity activity;
    public final VideoPageBindingBase binding;

    public VideoPreparedListener(StartPageActivity activity, VideoPageBindingBase binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        CustomVideoView cvvVideo = binding.videoView;
        mp.setOnVideoSizeChangedListener(new VideoSizeChangedListener(cvvVideo));
        cvvVideo.seekTo(0);
        cvvVideo.start();
    }
}
