package video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.widget.MediaController;

import com.fenratia.gkid.utils.LogUtils;

/**
 * Plays a video file onto a Surface (the AR texture of the camera renderer) with a MediaPlayer.
 * renderMode tells CameraRenderer how to use the frames: 1 blends them over the processed camera
 * frame, 2 uses them instead of the camera input. ready turns true once the first video frame
 * has arrived on the texture.
 */
public class FrameListener implements SurfaceTexture.OnFrameAvailableListener, MediaController.MediaPlayerControl {
    public int renderMode;
    public volatile boolean ready;
    public MediaPlayer player;

    /** Opens path for playback onto surface; a failure leaves no player. */
    public void prepare(String path, Surface surface) {
        release();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mp.prepare();
            player = mp;
        } catch (Exception e) {
            LogUtils.exception("FrameListener", e);
            mp.release();
        }
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void seekTo(int position) {
        if (player != null) player.seekTo(position);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /** prepare() prepares at once, so a listener set afterwards is told right away (PauseTask). */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        if (player != null) {
            player.setOnPreparedListener(listener);
            listener.onPrepared(player);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) player.setOnCompletionListener(listener);
    }

    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /** A local file: fully buffered. */
    public int getBufferPercentage() {
        return 100;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }

    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    public void release() {
        ready = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        ready = player != null;
    }
}
