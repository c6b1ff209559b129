/*
 * Turns an AppBarLayout's vertical offset into two flags on the target: g is true only at offset
 * zero or above, and h only once the offset reaches minus the total scroll range.
 */
package ui.scroll;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	public final lb.a_2 target;

	public AppBarOffsetListener(ob.a_2 target) {
		this.target = target;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		boolean expanded = true;
		boolean collapsed;

		if (offset < 0) {
			expanded = false;
		}
		if (offset + appBarLayout.getTotalScrollRange() > 0) {
			collapsed = false;
		} else {
			collapsed = true;
		}
		ob.a_2 state = (ob.a_2) this.target;
		state.g = expanded;
		state.h = collapsed;
	}
}
