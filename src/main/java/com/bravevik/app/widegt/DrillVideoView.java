/*
 * Drives a muted inline video inside a given root view, with a cover surface shown whenever the
 * video is not playing. The constructor finds both views, creates a MediaPlayer whose source is
 * set on a background thread, wires taps, and releases the player when a lifecycle-aware context
 * is destroyed. Once the player reports it is prepared, the video is muted, seeked a little past
 * the start and sized to the video's dimensions. Until then every playback control logs and
 * returns; tapping the cover plays and tapping the video pauses.
 */
package com.bravevik.app.widegt;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.widget.roundedvideo.VideoSurfaceView;
import com.fenratia.gsport.widget.DrawableSurfaceView;
import com.bravevik.app.R;

import java.io.IOException;

public class DrillVideoView {

    private static final String TAG = "DrillVideoView";

    private View rootView;
    private VideoSurfaceView videoView;
    private MediaPlayer mediaPlayer;
    private DrawableSurfaceView surfaceView;
    private String videoUrl;
    /**
     * Set only by the prepared callback; playVideo, pauseVideo and playPauseVideo do nothing until
     * it is true.
     */
    private boolean isPrepared;

    public DrillVideoView(Context context, View rootView, String localUrl) {
        this.rootView = rootView;

        videoView = rootView.findViewById(R.id.videoView);
        videoView.setCornerRadius(DensityUtils.dp2px(context, 8));
        surfaceView = rootView.findViewById(R.id.mSurfaceView);
        videoUrl = localUrl;

        initMediaPlayer(videoUrl);
        setListener();
        // The player is released with the screen that holds the view.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mediaPlayer.release();
                }
            });
        }
    }

    private void initMediaPlayer(final String videoUrl) {
        mediaPlayer = new MediaPlayer();
        isPrepared = false;

        // The source is set on a new thread; isPrepared is cleared first so the controls stay
        // inert meanwhile.
        new Thread(() -> prepareSource(videoUrl)).start();
    }

    /**
     * Copies the player's video size into the view and asks for a new layout; onPrepared posts
     * this to the view's thread.
     */
    private void updateVideoSize() {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        videoView.videoWidth = videoWidth;
        videoView.videoHeight = videoHeight;
        videoView.requestLayout();
    }

    private void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        // Both channels at volume 0; seekTo(10) moves to 10 ms, and the cover surface stays
        // visible until playback starts.
        mediaPlayer.setVolume(0,0);
        mediaPlayer.seekTo(10);
        surfaceView.setVisibility(View.VISIBLE);

        videoView.post(this::updateVideoSize);
    }

    private void onCompletion(MediaPlayer mp) {
        surfaceView.setVisibility(View.VISIBLE);
    }

    /**
     * A playing player is stopped and reset before a new source is set. On an IOException the
     * player is released before the listeners are attached, so isPrepared never becomes true for
     * it.
     */
    private void prepareSource(String videoUrl) {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }

            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
            videoView.setMediaPlayer(mediaPlayer);
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Tapping the cover plays; tapping the video pauses and brings the cover back.
     */
    private void setListener() {
        surfaceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                playVideo();
            }
        });
        videoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pauseVideo();
            }
        });
    }

    // Entry points for the shared listener and runnable classes that act on a DrillVideoView.
    public static void prepareSource(DrillVideoView view, String videoUrl) {
        view.prepareSource(videoUrl);
    }

    public static void onPrepared(DrillVideoView view, MediaPlayer mp) {
        view.onPrepared(mp);
    }

    public static void onVideoCompletion(DrillVideoView view, MediaPlayer mp) {
        view.onCompletion(mp);
    }

    public static void updateVideoSize(DrillVideoView view) {
        view.updateVideoSize();
    }

    public View getRootView() {
        return rootView;
    }

    public void pauseVideo() {
        if (!isPrepared) {
            LogUtils.error(TAG, "pauseVideo not prepared!");
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        surfaceView.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles playback: pausing shows the cover, starting hides it.
     */
    public void playPauseVideo() {
        if (!isPrepared) {
            LogUtils.error(TAG, "playPauseVideo not prepared!");
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            mediaPlayer.start();
            surfaceView.setVisibility(View.GONE);
        }

    }

    /**
     * Before preparation the cover is forced visible and nothing starts; a video that is already
     * running is left as is.
     */
    public void playVideo() {
        if (!isPrepared) {
            LogUtils.error(TAG, "playVideo not prepared!");
            surfaceView.setVisibility(View.VISIBLE);
            return;
        }

        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            surfaceView.setVisibility(View.GONE);
        }
    }
}
