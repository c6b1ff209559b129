/*
 * Shows a paged list of report records in an XRecyclerView backed by RecordListAdapter. When the
 * intent carries a competition id, the title becomes the participation-records title and
 * loadReports fetches that competition's records page by page. Without an id, the title bar offers
 * a share button that requests punch training share data, and loadReports sends no request. pageNo
 * starts at 1 and is raised by one before each load-more request; pageSize stays at 10.
 */
package com.bravevik.app.ui.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;

import handler.ActivityErrorConsumer;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import app.dispatch.CallbackDispatcher;

import app.animation.ActivityClickRouter;

import app.platform.DebugLog;

import recordstats.PunchShareConsumer;
import recordstats.RecordListAdapter;
import recordstats.ShareErrorConsumer;
import recordstats.TextFlag;

import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AllReportsActivity extends BaseActivity {

    /** Read by recordstats.PunchShareConsumer; carries no state. */
    public static final int defaultValue = 0;

    public XRecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView hintView;

    public RecordListAdapter adapter;
    /**
     * Page to request next; onLoadMore increments it before calling loadReports, so the first
     * load-more asks for page 2.
     */
    public int pageNo = 1;
    public final int pageSize = 10;

    public String competitionId;//比赛id

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void initData( Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // findViews depends on this value to choose the title bar mode and to build the
            // adapter, so it has to be set here first.
            competitionId = getIntent().getStringExtra("competition.id");
        }
        DebugLog.log(new StringBuilder("initData competition : "), competitionId, "AllReport");
    }

    @Override
    public final void findViews() {
        super.findViews();

        TitleBar titleBar = findViewById(R.id.titleView);
        titleBar.setLeftClickListener(new ActivityClickRouter(this, 22));

        //从比赛列表进入时显示参加记录标题，否则显示分享按钮
        if (!TextUtils.isEmpty(competitionId)) {
            titleBar.setTitleText("参加记录");
            titleBar.showRightImg(false);
        } else {
            titleBar.setRightImage(R.drawable.share2);
            titleBar.setRightClickListener(new DebouncedClickListener() {
                @Override
                public final void onNoDoubleClick(View v) {
                    // The share response is observed on the main thread and passed to
                    // PunchShareConsumer, with failures going to ShareErrorConsumer; the
                    // subscription is handed to addDisposable.
                    addDisposable(NetworkApi.getInstance().getPunchTrainingShare().observeOn(AndroidSchedulers.mainThread()).subscribe(new PunchShareConsumer(AllReportsActivity.this), new ShareErrorConsumer(AllReportsActivity.this)));
                }
            });
        }

        hintView = findViewById(R.id.hintView);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(false);
        // onLoadMore pages on. onRefresh is empty because pull-to-refresh is disabled above.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public final void onLoadMore() {
                // With no network the footer is completed at once so the load-more indicator
                // stops, and pageNo stays unchanged for the next attempt.
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(AllReportsActivity.this)) {
                    toastShort("无网络连接！");
                    recyclerView.loadMoreComplete();
                    return;
                }
                pageNo++;
                loadReports();
            }

            @Override
            public final void onRefresh() {

            }
        });
        // The adapter also receives competitionId, which is null or empty when no competition id
        // came in the intent.
        adapter = new RecordListAdapter(this, competitionId);
        recyclerView.setAdapter(adapter);

        progressBar = findViewById(R.id.progressBar);

        // First page request, made only after the list, adapter and progress bar are in place.
        loadReports();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_reports;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDelete(TextFlag event) {
        // Events are ignored when null or when they arrive before findViews has created the
        // adapter.
        if (event == null) {
            return;
        }

        if (adapter == null) {
            return;
        }
        TextUtils.isEmpty(event.text);
    }

    public final void loadReports() {
        // With no network a toast is shown and no request is sent, so pageNo keeps whatever value
        // onLoadMore gave it.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }
        DebugLog.log(new StringBuilder("loadReports pageNo: ").append(pageNo).append(" competition: "), competitionId, "AllReport");
        if (!TextUtils.isEmpty(competitionId)) {
            // The progress bar is shown only for competition requests; results go to
            // CallbackDispatcher and errors to ActivityErrorConsumer, both given this activity.
            progressBar.setVisibility(View.VISIBLE);
            addDisposable(NetworkApi.getInstance()
                    .getCompetitionRecords(competitionId, pageNo, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher(this, 2), new ActivityErrorConsumer(this, 25)));
        }
    }
}
