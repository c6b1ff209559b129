/*
 * Handles a playback error for VideoActivity: it logs the what and extra codes, naming any it
 * recognises, records the current position into the activity's savedPosition when positive, and
 * swaps the loading bar for the error layout. It logs under the activity's own tag, so its lines
 * sit with the activity's logs. Returning true tells MediaPlayer the error was handled, so the
 * completion listener is not called for it.
 */
package com.fenratia.gkid.ui.base;

import android.media.MediaPlayer;
import android.view.View;

import com.fenratia.gkid.utils.LogUtils;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private static final String TAG = "VideoActivity";

    public final VideoActivity activity;

    public VideoErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        VideoActivity activity = this.activity;
        LogUtils.info(TAG, "Error what: " + what + " extra: " + extra);
        // Unlisted what codes only appear in the info line above.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                LogUtils.debug(TAG, "MEDIA_ERROR_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                LogUtils.debug(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                LogUtils.debug(TAG, "MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                LogUtils.debug(TAG, "MEDIA_ERROR_TIMED_OUT");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                LogUtils.debug(TAG, "MEDIA_ERROR_UNSUPPORTED");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                LogUtils.debug(TAG, "MEDIA_ERROR_MALFORMED");
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                LogUtils.debug(TAG, "MEDIA_ERROR_IO");
                break;
        }
        // 精确错误
        switch (extra) {
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                LogUtils.debug(TAG, "MEDIA_INFO_UNKNOWN");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                LogUtils.debug(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                LogUtils.debug(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                LogUtils.debug(TAG, "MEDIA_INFO_METADATA_UPDATE");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                LogUtils.debug(TAG, "MEDIA_INFO_BUFFERING_END");
                break;
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                LogUtils.debug(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                LogUtils.debug(TAG, "MEDIA_INFO_NOT_SEEKABLE");
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                LogUtils.debug(TAG, "MEDIA_INFO_METADATA_UPDATE");
                break;
        }

        // 播放出错记下播放时间点
        int position = mp.getCurrentPosition();
        // Positive-only, as in the activity, so a reading of 0 keeps any position saved earlier,
        // e.g. a savedPosition of 42000 stays 42000.
        if (position > 0) {
            activity.savedPosition = position;
        }
        LogUtils.info(TAG, "Error position: " + activity.savedPosition);

        // 播放失败提示
        activity.errorLayout.setVisibility(View.VISIBLE);
        // With errorLayout visible, the activity's back key goes through handleBack instead of
        // showing the exit dialog.
        activity.loadingBar.setVisibility(View.GONE);
        // true marks the error handled; false would make MediaPlayer call the completion listener.
        return true;
    }
}
