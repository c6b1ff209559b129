/*
 * Adds replay controls and timed command playback on top of the live player. prepareSource picks
 * the stream URL and applies low-latency buffering to artc URLs. When isReleased holds, findViews
 * shows the play button, time and seek bar. onInfo then uses position reports to move the bar,
 * print mm:ss and fire stored commands whose offsets playback has just passed. onPrepared stores
 * the duration that the bar positions are divided by.
 */
package app.privoria;

import com.bravevik.app.R;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ActivityClickRouter;
import app.camera2.CallbackAdapter;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.fenratia.gkid.network.live.LiveCmdMsg;
import com.fenratia.gkid.network.live.LiveCourseDetailRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.xw.repo.BubbleSeekBar;

import java.util.List;
import java.util.Locale;

public class PlaybackControlActivity extends LiveCourseOverlay {
    public ImageView playPauseButton;
    public TextView timeText;
    public TextView loadingText;
    public BubbleSeekBar progressBar;
    /**
     * Zero until onPrepared stores the player's duration. onInfo skips its own work while this is
     * zero, which also avoids dividing by zero.
     */
    public long durationMs;
    /**
     * The position from the previous report. A command fires only if its offset is above this
     * value, so a handled command is not fired again.
     */
    public long lastPositionMs;
    /**
     * Index of the next command to examine. onInfo only moves it forward.
     */
    public int commandIndex;
    /**
     * Starts true and is set true again by AutoPlayStart. In replay mode, onResume calls its
     * parent only while this is true.
     */
    public boolean playing = true;

    public void seekTo(long posMs) {
        throw null;
    }

    public boolean isReleased() {
        throw null;
    }

    @Override
    public void findViews() {
        super.findViews();

        playPauseButton = findViewById(R.id.image_switch_play_pause);
        timeText = findViewById(R.id.tv_time_playback);
        loadingText = findViewById(R.id.loading_title_textview);
        progressBar = findViewById(R.id.progress_playback_bar);

        if (isReleased()) {
            playPauseButton.setVisibility(View.VISIBLE);
            playPauseButton.setOnClickListener(new ActivityClickRouter(this, 16));
            timeText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            });
        }
    }

    @Override
    public final void prepareSource() {
        LiveCourseDetailRsp.CourseDetailBean liveBean = currentDrill.getLivesBean();
        LiveTimeSyncActivity activity = (LiveTimeSyncActivity) this;
        // With time sync on, the record URL is always used. Otherwise, status "processing" picks
        // the RTS pull stream, and any other status, including null, picks the record URL.
        String url = activity.isTimeSyncEnabled() ? liveBean.getRecord_video_url() :
                ("processing".equals(activity.currentDrill.getLivesBean().getStatus())
                        ? liveBean.getPull_stream_rts() : liveBean.getRecord_video_url());

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (player != null) {
            if (url.startsWith("artc://")) {
                PlayerConfig config = player.getConfig();
                config.mMaxDelayTime = 100;
                config.mHighBufferDuration = 10;
                config.mStartBufferDuration = 10;
                player.setConfig(config);
            }
            player.setDataSource(urlSource);
            LogUtils.debug("LivePlayActivity", "mAliPlayer.prepare(), url = " + url);
            player.prepare();
            player.setOnInfoListener(this);
            player.setOnPreparedListener(this);
            player.setOnReportEventListener(new CallbackAdapter(this, 21));
        }

        if (isReleased()) {
            player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public final void onLoadingBegin() {
                    loadingText.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onLoadingProgress(int percent, float kbps) {
                }

                @Override
                public final void onLoadingEnd() {
                    loadingText.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        super.onInfo(infoBean);
        // Outside replay mode, or before a duration is known, only the parent handling runs.
        if (!isReleased() || durationMs <= 0) {
            return;
        }

        switch (infoBean.getCode()) {
            case BufferedPosition:
                // Positions are in thousandths of the duration: a 30000 ms point in a 120000 ms
                // video gives 250.
                progressBar.setFirstProgress(infoBean.getExtraValue() * 1000.0f / durationMs);
                break;
            case CurrentPosition:
                long positionMs = (long) infoBean.getExtraValue();

                progressBar.setProgress(infoBean.getExtraValue() * 1000.0f / durationMs);
                long m = positionMs / DateUtils.MINUTE_IN_MILLIS;
                // The position is split into whole minutes and seconds: 125000 ms shows 02:05.
                // Minutes are not wrapped into hours, so 3725000 ms shows 62:05.
                long s = (positionMs % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS;

                timeText.setText(String.format(Locale.CHINA, "%02d:%02d", m, s));
                long posMillis = (long) infoBean.getExtraValue();
                // Commands replay only outside a drill, while on top, in replay mode, and when the
                // live has both a command list and an actual begin time.
                if (!isInDrill2() && isOnTop() && isReleased() && currentDrill.getLivesBean().getCommands() != null && currentDrill.getLivesBean().getActual_begin() != null) {
                    List<LiveCmdMsg> commands = currentDrill.getLivesBean().getCommands();
                    int size = commands.size();
                    if (commandIndex < 0) {
                        commandIndex = 0;
                    }
                    if (commandIndex >= size) {
                        // Once all commands are consumed, it returns before lastPositionMs is
                        // updated.
                        return;
                    }

                    int i = commandIndex;
                    for (; i < size; i++) {
                        LiveCmdMsg msg = commands.get(i);
                        commandIndex = i;
                        // The offset is the target timestamp minus the begin time, with the begin
                        // time converted from seconds to ms. For example, a target of 1065000 with
                        // a begin of 1000 gives 65000 ms.
                        long delayMs = msg.getTargetTs() - currentDrill.getLivesBean().getActual_begin() * 1000L;
                        // Commands from before the begin time are skipped; commandIndex still
                        // moves past them because it was set to i.
                        if (delayMs < 0) {
                            continue;
                        }
                        // The scan stops at the first command still ahead of the playhead and
                        // leaves commandIndex on it for the next report. This relies on the
                        // commands being in timestamp order.
                        if (delayMs > posMillis) {
                            break;
                        }

                        // Only commands newer than the last report fire. For example, with a last
                        // position of 60000 and a position of 66000, a 65000 ms command fires once
                        // and commandIndex moves past it.
                        if (delayMs > lastPositionMs) {
                            handleCmdMsg(msg);
                            commandIndex++;
                        }
                    }

                    lastPositionMs = posMillis;
                }
                break;
            case AutoPlayStart:
                playing = true;
                // Auto-play starting means the video is running, so the button shows the pause
                // icon.
                playPauseButton.setImageResource(R.drawable.ic_video_pause);
                break;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (!isReleased()) {
            return;
        }
        // This duration is the divisor for every bar position in onInfo.
        durationMs = (long) player.getDuration();
    }

    @Override
    public void onResume() {
        // super.onResume, which restarts the player, runs only outside replay mode or while
        // playing is true.
        if (!isReleased() || playing) {
            super.onResume();
        }
    }
}
