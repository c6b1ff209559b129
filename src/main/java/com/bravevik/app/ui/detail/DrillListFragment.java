/*
 * Tab page showing a two-column grid backed by a new ChampionAdapter, with its layout and list ids
 * given as raw resource integers. The adapter's items are not set here, so it reports zero rows.
 */
package com.bravevik.app.ui.detail;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.ui.base.BaseFragment;

public class DrillListFragment extends BaseFragment {

	@Override
	public final int getLayoutId() {
		return 2131558825;
	}

	@Override
	public final void findViews(View rootView) {
		super.findViews(rootView);

		RecyclerView recyclerView = rootView.findViewById(2131362139);
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		recyclerView.setNestedScrollingEnabled(false);
		ChampionAdapter adapter = new ChampionAdapter(getActivity());
		recyclerView.setAdapter(adapter);
	}
}
