/*
 * Shows one home practice and starts its drill. initData takes the practice id from the
 * "home.practice.id" extra, finishes at once when it is empty, and otherwise loads the practice
 * info; success goes to ResultHandler and failure goes to CallbackDispatcher kind 3 for a log and
 * toast. The start button checks video access and network before asking for the drill data.
 * Because busRegister returns true, onDrillExit receives DrillSession events and reloads the info
 * with force set when a ready home_practice drill with this id arrives.
 */
package com.bravevik.app.ui.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.MultiCallback;
import app.callbacks2.ResultHandler;
import app.animation.ActivityClickListener;
import app.platform.DebugLog;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.HomePracticeInfoRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillSession;
import com.bravevik.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PracticeDetailActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Id from the launching intent; every info load uses it, and drill events are matched against
     * it.
     */
    public String practiceId;
    /**
     * Read by the start button, which uses this record's id while it is set and falls back to
     * practiceId while it is null.
     */
    public HomePracticeInfoRsp.DataBean practiceInfo;
    public TextView countText;
    public TextView timeText;
    public ImageView headerImage;
    public ImageView statusIcon;
    public ImageView thumbnailImage;
    public ProgressBar progressBar;
    public TextView scoreText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView durationText;
    public ImageView playImage;
    public TextView progressText;
    public ProgressBar loadingProgress;
    public TextView descriptionText;

    public AvatarStackAdapter adapter;

    @Override
    public final void findViews() {
        super.findViews();
        ImageView backButton = findViewById(R.id.iv_practice_back);
        backButton.setOnClickListener(new ActivityClickListener(this, 10));

        headerImage = findViewById(R.id.iv_course_drill);
        titleText = findViewById(R.id.tv_coach_practice_title);
        subtitleText = findViewById(R.id.tv_course_title);

        timeText = findViewById(R.id.tv_coach_practice_time);
        scoreText = findViewById(R.id.tv_score);
        statusIcon = findViewById(R.id.iv_drill_status);
        durationText = findViewById(R.id.tv_drill_des);
        progressBar = findViewById(R.id.progress_bar);
        thumbnailImage = findViewById(R.id.iv_drill_video);
        progressText = findViewById(R.id.tv_drill_progress);
        loadingProgress = findViewById(R.id.pb_loading);
        playImage = findViewById(R.id.iv_video_play);

        countText = findViewById(R.id.tv_coach_practice_count);
        descriptionText = findViewById(R.id.tv_coach_practice_desc);

        RecyclerView recyclerView = findViewById(R.id.rv_practice_avatars);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AvatarStackAdapter(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_practice_start).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in order: without video access a dialog explains it, without network
                // a toast does, and in either case no request is sent.
                if (!HwTaskUtils.isVideoAllowed(PracticeDetailActivity.this)) {
                    HwTaskUtils.showVideoNotOpenDialog(PracticeDetailActivity.this);
                    return;
                }

                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(PracticeDetailActivity.this)) {
                    toastShort("无网络连接！");
                    return;
                }

                String homePracticeId = practiceInfo == null ? practiceId : practiceInfo.getHome_practice_id();

                // The drill request's success goes to pose.CallbackDispatcher kind 12 together
                // with the id used, and its failure goes to MultiCallback kind 27, both on the
                // main thread.
                addDisposable(NetworkApi.getInstance().getHomePracticeDrill(homePracticeId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new pose.CallbackDispatcher(12, PracticeDetailActivity.this, homePracticeId),
                                new MultiCallback(PracticeDetailActivity.this, 27)));
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_practice_detail;
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void finish() {
        super.finish();
        // The closing animation is applied right after super.finish, so every exit, including the
        // early finish in initData, slides out the same way.
        overridePendingTransition(R.anim.activity_close_left_in, R.anim.activity_close_right_out);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // A missing intent leaves practiceId null, which the empty check below treats the same as
        // a missing extra.
        if (getIntent() != null) {
            practiceId = getIntent().getStringExtra("home.practice.id");
        }

        DebugLog.appendAndLog(new StringBuilder("initData home practice id: "), practiceId, "PracticeDetailActivity");

        // Without an id there is nothing to load, so the screen closes before any request.
        if (TextUtils.isEmpty(practiceId)) {
            finish();
            return;
        }

        loadPracticeInfo(false);
        DensityUtils.dpToPx(this, 8.0F);
    }

    /**
     * 加载练习详情
     */
    public final void loadPracticeInfo(boolean force) {
        // Offline loads return without a request or a toast, so the view keeps whatever it last
        // showed.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            return;
        }

        // The force flag is handed to ResultHandler kind 2 together with the response; errors go
        // to CallbackDispatcher kind 3.
        addDisposable(NetworkApi.getInstance().getHomePracticeInfo(practiceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultHandler(2, this, force), new CallbackDispatcher(this, 3)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession event) {
        // The log line is built before the null checks, so it prints "null" for a missing event or
        // drill.
        LogUtils.error("PracticeDetailActivity", "drillExit practiceId: " + (event != null && event.drill != null ? event.drill.event_id : "null"));

        if (event == null || event.drill == null) {
            return;
        }

        if (!event.isReady) {
            return;
        }

        BaseDrill drill = event.drill;

        // Only a ready session whose drill has event type home_practice and this practiceId
        // triggers a forced reload; drills of other screens or practices are ignored.
        if ("home_practice".equals(drill.event_type) && drill.event_id.equals(practiceId)) {
            loadPracticeInfo(true);
        }
    }
}
