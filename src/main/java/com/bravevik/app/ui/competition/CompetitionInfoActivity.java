/*
 * Shows one competition, identified by the competition.id intent extra, and finishes at once when
 * that extra is missing or empty. Competition info and ranking are fetched through NetworkApi,
 * observed on the main thread, and each subscription is handed to addDisposable; response handling
 * lives in the consumers passed to subscribe. A play button launches the held drill or fetches one
 * by drillId, and other buttons open the reports list and an extra-info web page. A DrillSession
 * event for a competition drill reloads the ranking and, when the session is ready, the info with
 * the report flag set.
 */
package com.bravevik.app.ui.competition;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ClickDispatcher;
import app.callbacks2.ResultHandler;
import app.competition.ui.CompetitionRankConsumer;
import app.competition.ui.PlanLoadConsumer;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.NavResultCallbackDispatcher;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.CompInfoRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DrillSession;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.record.AllReportsActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.widegt.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompetitionInfoActivity extends BaseActivity {
    public ImageView logoImage;
    public TextView titleView;
    public TextView subtitleView;
    public TextView summaryView;
    public RecyclerView rankList;
    public TextView timeView;
    public TextView drillButton;
    public ConstraintLayout headerLayout;
    public TextView statusView;
    public TextView rankView;
    public TextView scoreView;
    public ImageView coverImage;
    public ImageView badgeImage;
    public TextView descriptionView;
    public RecyclerView participantList;
    public TextView moreInfoView;
    public String moreInfoUrl;
    public TextView reportsButton;
    public String competitionId;
    public CompInfoRsp.DataBean info;
    public Typeface typeface;
    public String drillId;
    public BaseDrill drill;

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_info;
    }

    @Override
    public boolean busRegister() {
        return true;
    }

    @Override
    public void findViews() {
        super.findViews();
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftClickListener(new ClickDispatcher(this, 9));
        logoImage = findViewById(R.id.logo);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        summaryView = findViewById(R.id.summary);
        rankList = findViewById(R.id.rank_list);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        rankList.setNestedScrollingEnabled(false);
        rankView = findViewById(R.id.rank);
        scoreView = findViewById(R.id.comp_score);
        participantList = findViewById(R.id.participant_list);
        participantList.setLayoutManager(new LinearLayoutManager(this));
        participantList.setNestedScrollingEnabled(false);
        headerLayout = findViewById(R.id.header_view);
        statusView = findViewById(R.id.status);
        coverImage = findViewById(R.id.cover_image);
        badgeImage = findViewById(R.id.badge_image);
        descriptionView = findViewById(R.id.description);
        drillButton = findViewById(R.id.drill_play);
        timeView = findViewById(R.id.time);
        drillButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View view) {
                // A non-null drill gets this competition's id set on it before launching;
                // otherwise a drill is fetched by drillId, or a toast is shown when there is no
                // id.
                if (drill != null) {
                    drill.competition_id = competitionId;
                    DrillActivityHelper.launchDrill(CompetitionInfoActivity.this, drill, 0);
                    return;
                }
                if (TextUtils.isEmpty(drillId)) {
                    toastShort("缺少比赛参数！");
                } else {
                    loadPlayDrill(drillId, false);
                }
            }
        });
        moreInfoView = findViewById(R.id.more_info);
        reportsButton = findViewById(R.id.my_reports);
        reportsButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View view) {
                Intent intent = new Intent(CompetitionInfoActivity.this, AllReportsActivity.class);
                // AllReportsActivity receives the same competition id under the competition.id
                // key.
                intent.putExtra("competition.id", competitionId);
                startActivity(intent);
            }
        });
        moreInfoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View view) {
                // A null or empty moreInfoUrl gives a toast instead of opening a page.
                if (TextUtils.isEmpty(moreInfoUrl)) {
                    toastShort("没有更多信息~");
                    return;
                }
                WebActivity.startWebActivity(CompetitionInfoActivity.this, moreInfoUrl, "");
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Without a non-empty competition.id there is nothing to load, so the activity finishes
        // before any request is made.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("competition.id"))) {
            finish();
            return;
        }
        competitionId = getIntent().getStringExtra("competition.id");

        // Loaded once per start from the app assets; createFromAsset throws if the font file is
        // not there.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Nunito-ExtraBold.ttf");
        loadCompInfo(false);
        loadCompRank();
    }

    /**
     * Checks connectivity first and toasts instead of requesting when offline; the report flag is
     * only forwarded to ResultHandler.
     */
    public final void loadCompInfo(boolean report) {
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }
        addDisposable(NetworkApi.getInstance().getCompInfo(competitionId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultHandler(1, this, report), new NavResultCallbackDispatcher(this, 19)));
    }

    /**
     * Delivered on the main thread; sessions without a drill or without a competition id are
     * ignored, so other drill exits trigger no reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession session) {
        if (session == null || session.drill == null || session.drill.competition_id == null) {
            return;
        }
        LogUtils.error("CompetitionInfoActivity", "onDrillExit --> " + session.drill.competition_id);
        loadCompRank();
        // The ranking is refreshed after every competition drill exit, the info only when the
        // session is ready.
        if (session.isReady) {
            loadCompInfo(true);
        }
    }

    /**
     * Unlike the other loaders this has no connectivity check; an empty id returns without a
     * request, and the loading flag goes to PlanLoadConsumer.
     */
    public final void loadPlayDrill(String courseId, boolean loading) {
        if (TextUtils.isEmpty(courseId)) return;
        addDisposable(NetworkApi.getInstance().getPlayDrill(courseId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlanLoadConsumer(0, this, loading),
                        new CompetitionRankConsumer(this, 1)));
    }

    public final void loadCompRank() {
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(CompetitionInfoActivity.this)) {
            toastShort("无网络连接！");
            return;
        }
        // Ranking results go to CompetitionRankConsumer with 0 and errors to CallbackDispatcher.
        addDisposable(NetworkApi.getInstance().getCompRank(competitionId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompetitionRankConsumer(this, 0), new CallbackDispatcher(this, 22)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
