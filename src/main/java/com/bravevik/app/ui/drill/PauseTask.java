/*
 * Drives a move drill from a local video drawn onto the AR renderer's surface, together with a
 * pool of move views that each carry two Lottie feedback overlays. setupVideo waits until that
 * surface exists, then prepares the FrameListener player and exposes it as videoControl.
 * startDrill then registers the player as the camera display's frame listener, and endDrill
 * releases it and clears both references. setupVideo therefore has to create the player before
 * startDrill runs, or a null listener is registered.
 */
package com.bravevik.app.ui.drill;

import android.media.PlaybackParams;
import android.os.Build;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.geometry.AppUtils;
import video.FrameListener;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.VideoCompletionDispatcher;
import com.bravevik.app.ui.detail.PreparedListener;
import com.bravevik.app.widegt.MoveView;

import java.util.ArrayList;

public final class PauseTask extends MoveDrillFragment {
    public static final int DEFAULT_STATE = 0;
    public FrameListener videoPlayer;

    @Override
    public final void applyPlaybackSpeed() {
        FrameListener videoPlayer = this.videoPlayer;
        float playbackSpeed = getPlaybackSpeed();
        try {
            // PlaybackParams exists only from API 23, so older devices keep the normal speed. Any
            // failure, including a null videoPlayer, is logged rather than thrown.
            if (Build.VERSION.SDK_INT >= 23 && videoPlayer.player != null) {
                PlaybackParams playbackParams = videoPlayer.player.getPlaybackParams();
                playbackParams.setSpeed(playbackSpeed);
                videoPlayer.player.setPlaybackParams(playbackParams);
            }
        } catch (Throwable e) {
            LogUtils.exception("VideoPlayer", e);
        }
    }

    @Override
    public final void shrinkCameraCard() {
    }

    @Override
    public final void endDrill() {
        // Clearing videoPlayer after release makes later suspendVideo calls skip it, and unhooking
        // the frame listener stops frames from reaching the released player.
        super.endDrill();
        if (this.videoPlayer != null) {
            this.videoPlayer.release();
            this.videoPlayer = null;
        }
        this.videoControl = null;
        getCameraDisplay().frameListener = null;
    }

    @Override
    public final void createMoveViews() {
        // The pool is built once with moveViewCount entries. Later calls reuse it and only reset
        // the views and counters below.
        if (this.moveViews == null) {
            this.moveViews = new ArrayList(this.moveViewCount);
            for (int i2 = 0; i2 < this.moveViewCount; i2++) {
                final MoveView moveView = new MoveView(getContext());
                final LottieAnimationView lottieAnimationView = new LottieAnimationView(this.activity);

                String orientation = getDrillData().orientation;
                // Overlay size scales a 200 by 129 design size to the canvas for the drill's
                // orientation, and both overlays share that size.
                int targetWidth = (int) AppUtils.scaleWidth(200.0F, getCanvasWidth(), orientation);
                String orientation2 = getDrillData().orientation;
                int targetHeight = (int) AppUtils.scaleHeight(129.0F, getCanvasHeight(), orientation2);

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(targetWidth, targetHeight);
                layoutParams.startToEnd = 0;
                layoutParams.topToTop = 0;
                lottieAnimationView.setLayoutParams(layoutParams);

                lottieAnimationView.setAnimation("lottie/ar_move/perfect/data.json");
                lottieAnimationView.setImageAssetsFolder("lottie/ar_move/perfect/images/");

                lottieAnimationView.addAnimatorListener(new MoveViewHideListenerPerfect(lottieAnimationView));
                // Each overlay starts invisible, and its listener hides it again after each play.
                lottieAnimationView.setVisibility(View.INVISIBLE);
                this.lottieForeLayout.addView(lottieAnimationView);
                // Also kept in lottieFore besides being attached to lottieForeLayout.
                this.lottieFore.add(lottieAnimationView);

                final LottieAnimationView lottieAnimationView2 = new LottieAnimationView(this.activity);

                ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(targetWidth, targetHeight);
                layoutParams2.startToEnd = 0;
                layoutParams2.topToTop = 0;
                lottieAnimationView2.setLayoutParams(layoutParams2);

                lottieAnimationView2.setAnimation("lottie/ar_move/nice/data.json");
                lottieAnimationView2.setImageAssetsFolder("lottie/ar_move/nice/images/");

                lottieAnimationView2.addAnimatorListener(new MoveViewHideListenerNice(lottieAnimationView2));
                lottieAnimationView2.setVisibility(View.INVISIBLE);
                this.lottieForeLayout.addView(lottieAnimationView2);
                this.lottieFore.add(lottieAnimationView2);

                moveView.setLvPerfect(lottieAnimationView);
                moveView.setLvNice(lottieAnimationView2);
                this.moveViews.add(moveView);
                this.moveViewLayer.addView(moveView);
            }
        }
        for (MoveView moveView2 : (ArrayList<MoveView>) this.moveViews) {
            moveView2.reset();
        }
        // The key-frame and missed-scan counters restart at 0 on every call, even when the pool
        // already existed.
        this.currentKeyFrameIndex = 0;
        this.missedScanIndex = 0;
    }

    @Override
    public final void setupVideo() {
        // Until the renderer surface exists, a task is posted to mHandler to run 200 ms later and
        // no player is created on this call.
        if (getCameraDisplay() == null || getCameraDisplay().arRenderer == null || getCameraDisplay().arRenderer.getSurface() == null) {
            this.mHandler.postDelayed(new androidx.appcompat.widget.DrillUiStepTask(this, 25), 200);
            return;
        }
        this.videoPlayer = new FrameListener();
        // The video path is built from the current drill's video_url; the prepared and completion
        // listeners are attached after prepare is called.
        this.videoPlayer.prepare(buildLocalVideoPath(currentDrill.getVideo_url()), getCameraDisplay().arRenderer.getSurface());
        this.videoPlayer.setOnPreparedListener(new PreparedListener(this, 1));
        this.videoPlayer.setOnCompletionListener(new VideoCompletionDispatcher(this, 2));
        this.videoControl = this.videoPlayer;
        this.progressBar.setProgress(0);
    }

    @Override
    public final void suspendVideo() {
        try {
            if (this.videoPlayer != null) {
                // The player is released but the field still holds it, and any exception is only
                // logged.
                this.videoPlayer.release();
            }
        } catch (Exception e) {
            LogUtils.exception("ArMoveActivity", e);
        }
    }

    @Override
    public final void expandCameraCard() {
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        // This runs after the base start and hands the camera display whatever player setupVideo
        // made, or null if it has not run.
        getCameraDisplay().frameListener = this.videoPlayer;
    }
}
