// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not on Maven Central; native player, HOST only).
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.Map;

/** A media player: surface, playback control, configuration and listeners. */
public interface IPlayer {
    void setSurface(Surface surface);

    void surfaceChanged();

    void setAutoPlay(boolean autoPlay);

    void setMute(boolean mute);

    void setScaleMode(ScaleMode scaleMode);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void prepare();

    void start();

    void pause();

    void stop();

    void reload();

    void release();

    void seekTo(long position, SeekMode seekMode);

    /** Duration in milliseconds; 0 until prepared. */
    long getDuration();

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnReportEventListener(OnReportEventListener listener);

    enum ScaleMode {
        SCALE_ASPECT_FILL
    }

    enum SeekMode {
        Accurate
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    /** States: 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completion, 7 error. */
    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnReportEventListener {
        void onEventParam(Map<String, String> params);
    }
}
