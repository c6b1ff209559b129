/*
 * Shows one body exam item: its title, timing, result metric and points, an intro video, step and
 * tip lists, and a start button whose state depends on the attempt limit. The item id comes from
 * the launching intent. Without an id the screen closes; otherwise the detail is fetched and
 * handed, with a refresh flag, to a response handler. The video is set up on the first tap, and
 * later taps toggle between pause and play, with the last position kept in playPosition across
 * pauses. A drill session that ends with a positive errorCode for the same exam id fetches the
 * detail again with refresh set to true.
 */
package com.bravevik.app.ui.cloudtest;

import app.animation.DispatchingClickListener;

import app.platform.DebugLog;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obnetia.BodyDataAdapter;
import app.obnetia.DetailErrorListener;
import app.obnetia.DetailPreparedListener;

import app.callbacks2.ObneTiaResponseHandler;

import app.camera2.CallbackAdapter;

import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.EventDispatcher;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ObneTiaItemRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.TextProcessor;
import com.fenratia.gsport.ui.base.CompletionDispatcher;
import com.fenratia.gsport.ui.base.DrillSession;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.settings.DrillFeedBackActivity;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.widegt.TitleBar;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * The loaded exam item; the click handlers treat null as not loaded yet and show a retry toast
     * instead of acting.
     */
    public ObneTiaItemRsp.DataBean examItem;
    public TextView titleText;
    public TextView durationText;
    public TextView dateText;
    public TextView metricValue;
    public TextView examPoints;
    public ImageView coverImage;
    public ImageView playButton;
    public VideoView videoView;
    public TextView startButton;
    public BodyDataAdapter stepAdapter;
    public BodyDataAdapter tipAdapter;
    /**
     * Exam id read from the intent extra body.exam.item.id; it selects which detail to fetch and
     * filters drill exit events.
     */
    public String obneTiaId;
    /**
     * Set once the video URI and listeners are attached, so later taps start playback instead of
     * repeating the setup.
     */
    public boolean videoPrepared;
    /**
     * Millisecond position saved on each pause and used to seek back when playback resumes.
     */
    public int playPosition;

    public DetailActivity() {
        this.videoPrepared = false;
        this.playPosition = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_body_exam_item_detail;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // A missing intent leaves the id null, which the empty check below then handles.
        if(this.getIntent() != null) {
            this.obneTiaId = this.getIntent().getStringExtra("body.exam.item.id");
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("initData body exam id: ");
        DebugLog.appendAndLog(logBuilder, this.obneTiaId, "DetailActivity");
        // A null or empty id finishes the activity before any request is made, so loadExamDetail
        // is only reached here with an id.
        if(TextUtils.isEmpty(this.obneTiaId)) {
            this.finish();
            return;
        }

        // False marks this as the first load rather than a refresh.
        this.loadExamDetail(false);
    }

    @Override
    public final void findViews() {
        super.findViews();
        ((TitleBar)this.findViewById(R.id.title_bar)).setLeftClickListener(new DispatchingClickListener(this, 3));
        this.titleText = (TextView)this.findViewById(R.id.titleText);
        this.durationText = (TextView)this.findViewById(R.id.durationText);
        this.dateText = (TextView)this.findViewById(R.id.dateText);
        this.metricValue = (TextView)this.findViewById(R.id.metricValue);
        this.examPoints = (TextView)this.findViewById(R.id.statusText);
        ((TextView)this.findViewById(R.id.exerciseStandard)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(DetailActivity.this.examItem != null && !TextUtils.isEmpty(DetailActivity.this.examItem.getStandard_url())) {
                    WebActivity.startWebActivity(DetailActivity.this, DetailActivity.this.examItem.getStandard_url(), null);
                }
                else {
                    DetailActivity.this.toastShort("数据异常，请退出重试");
                }
            }
        });
        ((TextView)this.findViewById(R.id.feedbackText)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Feedback needs the item's drill info; the drill id, display name, picture, this
                // exam id and scene 3 are passed as extras to the feedback screen.
                if(DetailActivity.this.examItem != null && DetailActivity.this.examItem.getDrill_info() != null) {
                    ObneTiaItemRsp.DataBean.DrillInfo drillInfo = DetailActivity.this.examItem.getDrill_info();
                    Intent intent = new Intent(DetailActivity.this, DrillFeedBackActivity.class);
                    intent.putExtra("drill.name", drillInfo.getDrill_id());
                    intent.putExtra("drill.display_name", drillInfo.getDisplay_name());
                    intent.putExtra("drill.picture", drillInfo.getPicture());
                    intent.putExtra("drill.exam.id", DetailActivity.this.obneTiaId);
                    intent.putExtra("drill.scene", 3);
                    DetailActivity.this.startActivity(intent);
                }
                else {
                    DetailActivity.this.toastShort("数据异常，请退出重试");
                }
            }
        });
        this.videoView = (VideoView)this.findViewById(R.id.videoPlayer);
        // Tapping the video and tapping the play button both go through togglePlayback, so either
        // one acts as play or pause.
        this.videoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                DetailActivity.togglePlayback(DetailActivity.this);
            }
        });
        this.coverImage = (ImageView)this.findViewById(R.id.coverImage);
        this.playButton = (ImageView)this.findViewById(R.id.playButton);
        this.startButton = (TextView)this.findViewById(R.id.startExamButton);
        this.playButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                DetailActivity.togglePlayback(DetailActivity.this);
            }
        });
        RecyclerView stepsView = (RecyclerView)this.findViewById(R.id.stepsRecyclerView);
        // Steps and tips each get their own BodyDataAdapter in a vertical list with nested
        // scrolling turned off.
        stepsView.setNestedScrollingEnabled(false);
        stepsView.setLayoutManager(new LinearLayoutManager(this));
        this.stepAdapter = new BodyDataAdapter(this);
        stepsView.setAdapter(this.stepAdapter);
        RecyclerView tipsView = (RecyclerView)this.findViewById(R.id.tipsRecyclerView);
        tipsView.setNestedScrollingEnabled(false);
        tipsView.setLayoutManager(new LinearLayoutManager(this));
        this.tipAdapter = new BodyDataAdapter(this);
        tipsView.setAdapter(this.tipAdapter);
    }

    /**
     * With no connection, only a toast is shown and nothing is fetched. Otherwise the detail for
     * obneTiaId is requested on the main thread: success goes to ObneTiaResponseHandler with code
     * 2 and the refresh flag, and errors go to CallbackAdapter with code 14.
     */
    public final void loadExamDetail(boolean refresh) {
        if(!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            this.toastShort("无网络连接！");
        }
        else {
            this.addDisposable(NetworkApi.getInstance().getObneTiaItemDetail(this.obneTiaId).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObneTiaResponseHandler(2, this, refresh), new CallbackAdapter(this, 14)));
        }
    }

    public final void showMetrics(ObneTiaItemRsp.DataBean item) {
        // The metric and points are shown only when the status is exactly done; any other status,
        // including null, puts a dash in both fields.
        if("done".equals(item.getStatus())) {
            this.metricValue.setText(UiUtils.formatValue(item.getMetric_type(), item.getDisplay_metric_unit(), item.getDisplay_metric_base(), item.getMetric_amount()));
            this.examPoints.setText(String.valueOf(item.getExam_points()));
        }
        else {
            this.metricValue.setText("-");
            this.examPoints.setText("-");
        }
    }

    public final void bindStartButton(ObneTiaItemRsp.DataBean item) {
        // An upper limit of 0 is treated as no limit, so the button is enabled and its text shows
        // no remaining count.
        if(item.getUpper_limit() == 0) {
            this.startButton.setText("开始测试");
            this.startButton.setEnabled(true);
            this.startButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tv_enable_r_29));
            this.startButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    ObneTiaItemRsp.DataBean.DrillInfo drillInfo = item.getDrill_info();
                    // Both the drill info and its drill id must be present to fetch the intro;
                    // otherwise a toast reports missing training data.
                    if(drillInfo != null && item.getDrill_info().getDrill_id() != null) {
                        DetailActivity.loadDrillIntro(DetailActivity.this, item.getDrill_info().getDrill_id());
                    }
                    else {
                        DetailActivity.this.toastShort("缺少训练数据！");
                    }
                }
            });
        }
        else {
            // Remaining attempts are the limit minus the attempts used, clamped at zero. For
            // example, limit 3 with 1 used shows 2, and limit 3 with 5 used gives -2, which is
            // clamped to 0.
            int remaining = item.getUpper_limit() - item.getAttempt_count();
            if(remaining < 0) {
                remaining = 0;
            }

            this.startButton.setText(String.format(Locale.CHINA, "开始测试（剩%d次机会）", Integer.valueOf(remaining)));
            // At zero the button is disabled and grey, and no click listener is set in this
            // branch; a disabled view does not deliver clicks.
            if(remaining <= 0) {
                this.startButton.setEnabled(false);
                this.startButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_grey_r_29));
            }
            else {
                this.startButton.setEnabled(true);
                this.startButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tv_enable_r_29));
                this.startButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        ObneTiaItemRsp.DataBean.DrillInfo drillInfo = item.getDrill_info();
                        if(drillInfo != null && item.getDrill_info().getDrill_id() != null) {
                            DetailActivity.loadDrillIntro(DetailActivity.this, item.getDrill_info().getDrill_id());
                        }
                        else {
                            DetailActivity.this.toastShort("缺少训练数据！");
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches the drill intro for the given id on the main thread; success goes to
     * NavResultCallbackDispatcher with code 16 and errors to EventDispatcher with code 21, and the
     * subscription is added to the activity.
     */
    public static void loadDrillIntro(DetailActivity activity, String drillId) {
        activity.addDisposable(NetworkApi.getInstance().getDrillIntro(drillId).observeOn(AndroidSchedulers.mainThread()).subscribe(new NavResultCallbackDispatcher(activity, 16), new EventDispatcher(activity, 21)));
    }

    public static void togglePlayback(DetailActivity activity) {
        // Pausing saves the current position and shows the play button again so the user can
        // resume.
        if(activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPosition = activity.videoView.getCurrentPosition();
            activity.playButton.setVisibility(View.VISIBLE);
        }
        else {
            if(!activity.videoPrepared) {
                // The first tap only sets up the intro video and its listeners.
                if(activity.examItem != null && activity.examItem.getDrill_info() != null) {
                    String introVideo = activity.examItem.getDrill_info().getIntro_video();
                    if(activity.videoView != null && !TextUtils.isEmpty(introVideo)) {
                        activity.videoPrepared = true;
                        // The intro video string goes through TextProcessor before it is parsed as
                        // the URI; no start call is made in this branch.
                        activity.videoView.setVideoURI(Uri.parse(TextProcessor.getInstance().process(introVideo, false)));
                        activity.videoView.setOnPreparedListener(new DetailPreparedListener(activity));
                        activity.videoView.setOnCompletionListener(new CompletionDispatcher(activity, 1));
                        activity.videoView.setOnErrorListener(new DetailErrorListener(activity));
                    }
                }
            }
            else {
                // Seeks only when the player is behind the saved position; for example, saved
                // 12000 ms with current 0 seeks to 12000 before starting.
                if(activity.videoView.getCurrentPosition() < activity.playPosition) {
                    activity.videoView.seekTo(activity.playPosition);
                }

                activity.videoView.start();
            }

            // The play button is hidden in both non-playing branches, including when no intro
            // video was found and nothing was set up.
            activity.playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers calls made after onDestroy has cleared the reference.
        if(this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            this.playPosition = this.videoView.getCurrentPosition();
        }

        // 0 is View.VISIBLE, so a hidden play button is shown again on pause to match the paused
        // video.
        if(this.playButton.getVisibility() != 0) {
            this.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(this.videoView != null) {
            if(this.videoView.isPlaying()) {
                this.videoView.pause();
            }

            // After this, the null check in onPause skips all video work.
            this.videoView = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession session) {
        LogUtils.error("DetailActivity", "onDrillExit playTimes : " + (session == null ? "null" : Integer.valueOf(session.errorCode)));
        if(session != null) {
            if(session.errorCode > 0) {
                if(session.drill != null) {
                    if(session.drill.body_exam_id != null) {
                        // Only a drill for this same exam id causes a reload, and that reload is
                        // flagged as a refresh.
                        if(session.drill.body_exam_id.equals(this.obneTiaId)) {
                            this.loadExamDetail(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean busRegister() {
        // Returns true; onDrillExit receives events only while the activity is registered with
        // EventBus.
        return true;
    }
}
