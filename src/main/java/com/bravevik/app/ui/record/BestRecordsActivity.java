/*
 * Shows best records in a list that neither pages nor refreshes. findViews wires the title bar,
 * the list and RecordsAdapter. Then, if the device is online, it shows the progress bar and
 * requests the best records once, passing results and errors to two callback objects that receive
 * this activity.
 */
package com.bravevik.app.ui.record;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import com.bravevik.app.widegt.TitleBar;

import app.camera2.CallbackAdapter;

import app.animation.ActivityClickListener;

import recordstats.RecordsAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 最佳记录
 */
public class BestRecordsActivity extends BaseActivity {

    public TextView titleView;
    public XRecyclerView recyclerView;
    public TextView emptyView;
    public ProgressBar progressBar;

    public RecordsAdapter adapter;

    @Override
    public final void findViews() {
        super.findViews();
        TitleBar titleBar = findViewById(R.id.best_records_title);
        titleBar.setLeftClickListener(new ActivityClickListener(this, 23));

        titleView = findViewById(R.id.tv_title);

        emptyView = findViewById(R.id.emptyView);

        recyclerView = findViewById(R.id.best_records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With load-more and pull-to-refresh both off, the single request below is the only load
        // this screen makes.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter = new RecordsAdapter(this);
        recyclerView.setAdapter(adapter);

        progressBar = findViewById(R.id.best_records_progress);

        // Offline, a toast is shown and the method returns before the progress bar appears,
        // leaving the list empty.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Results are observed on the main thread, and the subscription is handed to
        // addDisposable.
        addDisposable(NetworkApi.getInstance().getBestRecords()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackAdapter(this, 26),
                        new CallbackDispatcher(this, 12)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_best_records;
    }
}
