/*
 * Champion detail screen. findViews binds the header views and a two-column training grid backed
 * by ChampionAdapter. initData then reads the champion id from the "champion.id" intent extra and,
 * if the device is online, requests the champion intros. The response and any error go to callback
 * objects built with this activity, delivered on the main thread. As a FragmentAdapter callback it
 * supplies a DrillListFragment for each tab position, and onPause closes any drill dialog the
 * adapter left open.
 */
package com.bravevik.app.ui.detail;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.CallbackDispatcher;
import app.dispatch2.AccountResultCallbacks;
import app.listeners.ClickDispatcher;

import com.bravevik.app.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.bravevik.app.widegt.FragmentAdapter;
import com.bravevik.app.widegt.WrapContentHeightViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChampionDetailActivity extends BaseActivity implements FragmentAdapter.CallBack{

	public static final int DEFAULT_FLAG = 0;

	public String championId;

	public TextView titleText;

	public TextView subtitleText;

	public TextView tagText;

	public TextView valueText;

	public ImageView coverImage;

	public ChampionAdapter trainingAdapter;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_champion_detail;
	}

	@Override
	public final void setLightStatusBar() {
		super.setLightStatusBar();
		// Light status-bar icons and immersive mode are set on the builder and take effect only
		// when apply runs.
		StatusBarUtils.Builder builder = StatusBarUtils.with(this);
		builder.lightStatusBar = true;
		builder.immersive = true;
		builder.apply();
	}

	@Override
	public final void findViews() {
		super.findViews();

		findViewById(R.id.champion_back).setOnClickListener(new ClickDispatcher(this, 4));

		titleText = findViewById(R.id.champion_nickname);
		subtitleText = findViewById(R.id.champion_desc);
		tagText = findViewById(R.id.champion_training_total);
		valueText = findViewById(R.id.champion_followers);
		coverImage = findViewById(R.id.champion_cover);

		SlidingTabLayout tabLayout = findViewById(R.id.champion_tabs);
		WrapContentHeightViewPager viewPager = findViewById(R.id.champion_pager);

		RecyclerView recyclerView = findViewById(R.id.champion_trainings);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		// With nested scrolling off, the grid scrolls along with its parent instead of on its own.
		recyclerView.setNestedScrollingEnabled(false);
		trainingAdapter = new ChampionAdapter(this);
		recyclerView.setAdapter(trainingAdapter);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getIntent() != null) {
			// Stays null when the extra is absent; the null id is still logged and sent in the
			// request.
			championId = getIntent().getStringExtra("champion.id");
		}

		LogUtils.info("ChampionDetailActivity", "initData championId: " + championId);

		// When offline, a short toast is shown and no request is made.
		if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
			toastShort("无网络连接！");
			return;
		}
		// observeOn moves both callbacks to the main thread so they can touch views; the
		// subscription is handed to addDisposable on this activity.
		addDisposable(NetworkApi.getInstance().getChampionIntros(championId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AccountResultCallbacks(this, 11), new CallbackDispatcher(this, 23)));
	}

	@Override
	public final Fragment initItem(int position) {
		return new DrillListFragment();
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (trainingAdapter != null) {
			Dialog dialog = trainingAdapter.detailDialog;
			// Only a dialog still on screen is dismissed; the adapter keeps its reference.
			if (dialog != null && dialog.isShowing()) {
				trainingAdapter.detailDialog.dismiss();
			}
		}
	}


}
