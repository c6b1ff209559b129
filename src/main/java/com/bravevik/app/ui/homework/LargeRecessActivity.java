/*
 * Lists large-recess practice items in a RecyclerView bound through ListHeaderBinding. The list is
 * fetched in initDataLater and fetched again whenever an EventBus DrillSession arrives for a ready
 * home_practice drill; busRegister returning true opts the screen into the bus. Load errors are
 * only logged, which leaves the list unchanged.
 */
package com.bravevik.app.ui.homework;

import android.view.View;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BindingActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gsport.ui.base.DrillSession;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding.ListHeaderBinding;
import app.animation.ClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LargeRecessActivity extends BindingActivity<ListHeaderBinding> {

    public HomePracticeAdapter adapter;

    @Override
    public final void findViews() {
        super.findViews();
        adapter = new HomePracticeAdapter(this);
        binding.listView.setAdapter(adapter);
        // TopSpaceDecoration is an inner class, so it has to be created from the adapter instance.
        binding.listView.addItemDecoration(adapter.new TopSpaceDecoration());
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        loadRecessList();
    }

    public final void loadRecessList() {
        addDisposable(NetworkApi.getInstance().getLargeRecessList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 2), throwable -> com.fenratia.gkid.utils.LogUtils.exception("LargeRecessActivity", throwable)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession drillSession) {
        // Ignores an event with no session or drill, or one that is not yet ready, so only a
        // ready, populated session can trigger a reload.
        if (drillSession == null || drillSession.drill == null || !drillSession.isReady) return;

        // Only home_practice drills refresh this list; any other event type is ignored.
        if ("home_practice".equals(drillSession.drill.event_type)) {
            loadRecessList();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_large_recess;
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        binding.backIcon.setOnClickListener(new ClickListener(this, 14));

        // Tapping the empty-state text opens a web page titled 注意事项 (notes) inside WebActivity.
        binding.emptyText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WebActivity.startWebActivity(LargeRecessActivity.this,
                        "https://www.sample-app.example/app/img?cfg=db18ca5a-0ab3-4258-8334-1bc91ebaf4b7.json", "注意事项");
            }
        });
    }
}
