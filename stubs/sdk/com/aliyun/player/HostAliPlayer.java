// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not on Maven Central; native player, HOST only).
package com.aliyun.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.File;

/**
 * The player without its native engine: a source that names a local media file (an absolute path, or
 * a path under the app's files folder, e.g. "live/l5002.mp4") plays through Media3's ExoPlayer on the
 * surface given; any other source (rts/artc/http streams) ends in the error state (7) and one error
 * callback on the main thread. As with the SDK, a new prepare (or reload) supersedes the one before:
 * only the latest prepare reports its outcome.
 */
final class HostAliPlayer implements AliPlayer {
    static final int STATE_PREPARED = 2;
    static final int STATE_STARTED = 3;
    static final int STATE_ERROR = 7;
    static final int ERROR_UNAVAILABLE = -1;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource dataSource;
    private ExoPlayer exoPlayer;
    private Surface surface;
    private boolean autoPlay;
    private int generation;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    HostAliPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public void setDataSource(UrlSource urlSource) {
        this.dataSource = urlSource;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setMute(boolean mute) {
        if (exoPlayer != null) {
            exoPlayer.setVolume(mute ? 0f : 1f);
        }
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void prepare() {
        int current = ++generation;
        String uri = dataSource == null ? null : dataSource.getUri();
        File file = localFile(uri);
        if (file == null) {
            mainHandler.post(() -> reportError(current, "no local media file for " + uri));
            return;
        }
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(context).build();
            exoPlayer.setVideoSurface(surface);
        }
        exoPlayer.clearMediaItems();
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (current != generation) {
                    return;
                }
                if (state == Player.STATE_READY && onPreparedListener != null) {
                    exoPlayer.removeListener(this);
                    exoPlayer.addListener(new Player.Listener() {
                        @Override
                        public void onPlaybackStateChanged(int ended) {
                            if (ended == Player.STATE_ENDED && onCompletionListener != null && current == generation) {
                                onCompletionListener.onCompletion();
                            }
                        }
                    });
                    stateChanged(STATE_PREPARED);
                    onPreparedListener.onPrepared();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                reportError(current, error.getMessage());
            }
        });
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
        exoPlayer.setPlayWhenReady(autoPlay);
        exoPlayer.prepare();
    }

    /** The file a source names, or null when it names none that exists here. */
    private File localFile(String uri) {
        if (uri == null || uri.isEmpty() || uri.contains("://")) {
            return null;
        }
        File file = new File(uri).isAbsolute() ? new File(uri) : new File(context.getFilesDir(), uri);
        return file.isFile() ? file : null;
    }

    @Override
    public void reload() {
        prepare();
    }

    @Override
    public void start() {
        if (exoPlayer != null) {
            exoPlayer.play();
            stateChanged(STATE_STARTED);
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    @Override
    public void stop() {
        generation++;
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    @Override
    public void release() {
        generation++;
        onErrorListener = null;
        onStateChangedListener = null;
        onPreparedListener = null;
        onCompletionListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void seekTo(long position, SeekMode seekMode) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    @Override
    public long getDuration() {
        return exoPlayer == null ? 0L : Math.max(0L, exoPlayer.getDuration());
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    @Override
    public void setOnReportEventListener(OnReportEventListener listener) {
    }

    private void stateChanged(int state) {
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(state);
        }
    }

    private void reportError(int forGeneration, String message) {
        if (forGeneration != generation) {
            return; // a later prepare superseded this one
        }
        stateChanged(STATE_ERROR);
        if (onErrorListener != null) {
            onErrorListener.onError(new ErrorInfo(ERROR_UNAVAILABLE, message));
        }
    }
}
