/*
 * Plays one sound at a time through a single MediaPlayer per instance, created on first use and
 * reset before each later play so the same object is reused. playFile reads a file path and
 * playAsset an app asset; both set volume, prepare synchronously, start, then install a completion
 * wrapper that forwards to the caller. A failure while creating, resetting or starting is logged
 * and followed by release(), which leaves player null so the next play builds a fresh one. pause
 * stores the position that resume seeks back to.
 */
package app.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.fenratia.gkid.utils.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioPlayer {
    private static final String TAG = "MediaPlayerHelper";
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    public static volatile AudioPlayer instance;
    public MediaPlayer player = null;
    /**
     * Milliseconds saved by pause and consumed by resume; 0 means there is nothing to resume.
     */
    public int resumePosition = 0;

    /**
     * 对象池
     */
    public static volatile CopyOnWriteArrayList<AudioPlayer> pool = new CopyOnWriteArrayList<>();

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the first pooled player, filling an empty pool first. With an empty pool, size is 0
     * and the loop bound is 0 - 0 + 1 = 1, so exactly one player is added before get(0).
     */
    public static AudioPlayer getPooled() {
        int size = pool.size();
        if (size <= 0) {
            synchronized (AudioPlayer.class) {
                if (pool.size() <= 0) {
                    for (int i = 0; i < size - pool.size() + 1; i++) {
                        pool.add(new AudioPlayer());
                    }
                }
            }
        }
        return pool.get(0);
    }

    /**
     * Has no effect before the first play, and each play call replaces this listener with its own
     * wrapper once playback starts.
     */
    public synchronized void setCompListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (player != null) {
            player.setOnCompletionListener(onCompletionListener);
        }
    }

    /**
     * @param filePath 音频文件路径
     * @param volume   0~1
     * @param listener 可能为null
     */
    public synchronized void playFile(String filePath,
                                      final MediaPlayer.OnCompletionListener listener,
                                      float volume) {
        // A reused player must be reset to the idle state before setDataSource may be called on it
        // again.
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setOnErrorListener(new LoggingErrorForwarder(this));
            } catch (Throwable t) {
                LogUtils.exception(TAG, t);
                release();
                return;
            }
        } else {
            try {
                player.reset();
            } catch (Throwable t) {
                LogUtils.exception(TAG, t);
                release();
                return;
            }
        }
        try {
            player.setDataSource(filePath);
            player.setVolume(volume, volume);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare blocks the calling thread, still holding this object's lock, until the
            // source is ready.
            player.prepare();
            player.start();
            // Set after start, so a listener given to setCompListener earlier is replaced here.
            player.setOnCompletionListener(new ReleasingCompletionForwarder(this, listener));
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
            release();
        }
    }

    public synchronized void playAsset(Context context,
                                       String assetFileName,
                                       final MediaPlayer.OnCompletionListener listener,
                                       float volume) {
        if (player == null) {
            try {
                player = new MediaPlayer();
                player.setOnErrorListener(new LoggingErrorListener(this));
            } catch (Throwable t) {
                LogUtils.exception(TAG, t);
                release();
                return;
            }
        } else {
            try {
                player.reset();
            } catch (Throwable t) {
                LogUtils.exception(TAG, t);
                release();
                return;
            }
        }
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetFileName);
            // The finally closes the descriptor even when setDataSource throws; MediaPlayer allows
            // closing it as soon as setDataSource returns.
            try {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
            player.setVolume(volume, volume);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            player.start();
            player.setOnCompletionListener(new ReleasingCompletionListener(this, listener));
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
            release();
        }
    }

    /**
     * reset and release each have their own try, so a failing reset still lets release run;
     * clearing player makes the next play create a new one.
     */
    public void release() {
        if (player == null) return;
        try {
            player.reset();
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
        }
        try {
            player.release();
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
        }
        player = null;
    }

    public synchronized void pause() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
                // The position is read after pausing, so resume continues from where playback
                // stopped.
                resumePosition = player.getCurrentPosition();
            }
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
        }
    }

    public synchronized void resume() {
        try {
            // resume
            if (player != null && !player.isPlaying()
                    && resumePosition > 0) {
                player.seekTo(resumePosition);
                player.start();
                // Cleared so that a second resume without a new pause does nothing.
                resumePosition = 0;
            }
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
        }
    }

    /** Stops what is playing; the player stays allocated for the next play call. */
    public synchronized void stop() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
        }
    }

    /** Puts the player back to its idle state, without a data source; no saved position is kept. */
    public synchronized void reset() {
        try {
            if (player != null) {
                player.reset();
            }
        } catch (Throwable t) {
            LogUtils.exception(TAG, t);
        }
        resumePosition = 0;
    }

}
