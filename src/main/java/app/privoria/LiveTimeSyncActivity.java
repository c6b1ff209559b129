/*
 * Time-syncs playback to a live schedule. When sync is enabled, the play, time and progress
 * controls are hidden. initData asks the server for its time, and the send time is handed to
 * ServerTimeConsumer. On prepare and on resume, playback seeks to elapsedOffset plus the time
 * since the live's start_time. While syncing, the live always counts as released.
 */
package app.privoria;

import android.os.Bundle;
import android.view.View;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.DateUtil;

import app.dispatch2.AccountResultCallbacks;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LiveTimeSyncActivity extends PlaybackControlActivity {

    public static final int INITIAL_VALUE2 = 0;
    public boolean timeSynced = false;
    public Long elapsedOffset = null;

    @Override
    public void findViews() {
        super.findViews();
        if (isTimeSyncEnabled()) {
            playPauseButton.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (isTimeSyncEnabled()) {
            long localSendMills = System.currentTimeMillis();
            addDisposable(NetworkApi.getInstance().getServerTime()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ServerTimeConsumer(this, localSendMills),
                            new AccountResultCallbacks(this, 18)));
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (isTimeSyncEnabled()) {
            syncPlaybackTime();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isTimeSyncEnabled()) {
            syncPlaybackTime();
        }
    }

    /**
     * Does nothing until elapsedOffset is set and the live has a start_time. For example, a start
     * of 10:00:00, a local time of 10:05:00 and an offset of 2000 seek to 302,000 ms.
     */
    public final void syncPlaybackTime() {
        if (elapsedOffset == null || currentDrill.getLivesBean() == null ||
                currentDrill.getLivesBean().getStart_time() == null) return;
        String timeStr = currentDrill.getLivesBean().getStart_time();
        long startTime = DateUtil.parseTime(timeStr, "yyyy-MM-dd HH:mm:ss");
        long nowTime = System.currentTimeMillis();
        long elapsedTime = nowTime - startTime;
        long sentTime = elapsedOffset + elapsedTime;
        seekTo(sentTime);
        timeSynced = true;
    }

    @Override
    public final boolean isReleased() {
        // Time-synced playback always counts as released. Otherwise only the "ending" status does.
        if (isTimeSyncEnabled()) {
            return true;
        }
        return "ending".equals(currentDrill.getLivesBean().getStatus());
    }

    /**
     * The base method throws NullPointerException, so every subclass reached through findViews,
     * initData or isReleased must override it.
     */
    public boolean isTimeSyncEnabled() {
        throw null;
    }
}
