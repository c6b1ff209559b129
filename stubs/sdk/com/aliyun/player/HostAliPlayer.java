// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not on Maven Central; native player, HOST only).
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * The player without its native engine: it keeps its settings, but every prepare or reload
 * ends in the error state (7) and an error callback on the main thread. It never prepares or plays.
 */
final class HostAliPlayer implements AliPlayer {
    static final int STATE_ERROR = 7;
    static final int ERROR_UNAVAILABLE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource dataSource;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;

    @Override
    public void setSurface(Surface surface) {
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
    }

    @Override
    public void setMute(boolean mute) {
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
        String uri = dataSource == null ? null : dataSource.getUri();
        reportUnavailable("Aliyun player is not available on this host; cannot play " + uri);
    }

    @Override
    public void reload() {
        prepare();
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        onErrorListener = null;
        onStateChangedListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long position, SeekMode seekMode) {
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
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

    private void reportUnavailable(String message) {
        mainHandler.post(() -> {
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(STATE_ERROR);
            }
            if (onErrorListener != null) {
                onErrorListener.onError(new ErrorInfo(ERROR_UNAVAILABLE, message));
            }
        });
    }
}
