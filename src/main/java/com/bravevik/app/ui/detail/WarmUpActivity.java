/*
 * Warm-up list screen. findViews sets up a vertical list backed by WarmUpAdapter. initData reads
 * the "warmup.category" extra and, when the device is online, requests either the run-page or the
 * rope warm-ups. showDrills flattens the grouped drill data into the adapter's header and drill
 * rows, and onPause closes the drill dialog the adapter may have open.
 */
package com.bravevik.app.ui.detail;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ActivityClickListener;
import app.camera2.CallbackAdapter;
import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.EventDispatcher;
import app.dispatch2.MultiCallback;

import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.WarmUpDrillsRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;


import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WarmUpActivity extends BaseActivity {

	public static final int DEFAULT_FLAG = 0;

	public String category;

	public WarmUpAdapter adapter;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_warm_up;
	}

	@Override
	public final void findViews() {
		super.findViews();

		findViewById(R.id.warm_up_back).setOnClickListener(new ActivityClickListener(this, 6));

		RecyclerView recyclerView = findViewById(R.id.warm_up_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new WarmUpAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getIntent() != null) {
			category = getIntent().getStringExtra("warmup.category");
		}

		LogUtils.info("WarmUpActivity", "initData category: " + category);

		if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
			toastShort("无网络连接！");
			return;
		}

		// Calling equals on the constant is null-safe: a missing category falls through to the
		// rope request.
		if ("warmup.cate.run".equals(category)) {

			addDisposable(NetworkApi.getInstance().getRunPageWarmUps()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new EventDispatcher(this, 24),
							new MultiCallback(this, 20)));

		} else {

			addDisposable(NetworkApi.getInstance().getRopeWarmUps()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CallbackAdapter(this, 17),
							new NavResultCallbackDispatcher(this, 22)));
		}

	}

	public final void showDrills(@Nullable List<WarmUpDrillsRsp.DataBean> dataBeans) {
		// Null or empty input leaves the current rows untouched.
		if (dataBeans == null || dataBeans.isEmpty()) {
			return;
		}

		List<WarmUpAdapter.WarmUpItem> items = new ArrayList<>();
		for (WarmUpDrillsRsp.DataBean dataBean : dataBeans) {
			// A group with a null drill list is skipped whole, header included; a group with an
			// empty list still yields its header alone.
			if (dataBean == null || dataBean.getDrills() == null) {
				continue;
			}
			// Example: group A with two drills and group B with one give five rows: A, A's two
			// drills, B, B's drill.
			WarmUpAdapter.WarmUpItem groupItem = new WarmUpAdapter.WarmUpItem(dataBean.getGroup_name(), dataBean.getGroup_desc());
			items.add(groupItem);

			List<WarmUpDrillsRsp.DataBean.DrillBean> drillBeans = dataBean.getDrills();
			for (WarmUpDrillsRsp.DataBean.DrillBean drillBean : drillBeans) {
				if (drillBean == null) {
					continue;
				}
				WarmUpAdapter.WarmUpItem drillItem = new WarmUpAdapter.WarmUpItem(drillBean);
				items.add(drillItem);
			}
		}

		// The list is replaced wholesale and every row is rebound.
		adapter.items = items;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (adapter != null) {
			Dialog dialog = adapter.detailDialog;
			// Dismissed only while showing; the adapter keeps the same dialog for later clicks.
			if (dialog != null && dialog.isShowing()) {
				adapter.detailDialog.dismiss();
			}
		}
	}
}
