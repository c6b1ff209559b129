package com.bravevik.app.ui.drill;

import android.view.View;

public final class SideLungeLongClickListener implements View.OnLongClickListener {
    public final SideLungeActActivity activity;

    public SideLungeLongClickListener(SideLungeActActivity activity) {
        this.activity = activity;
    }

    // 长按切换调试视图的显示
    @Override
    public final boolean onLongClick(View view) {
        SideLungeActActivity sideLungeActActivity = this.activity;
        // The flag flips first so the visibility below follows the new value.
        sideLungeActActivity.drillTestVisible = !sideLungeActActivity.drillTestVisible;
        sideLungeActActivity.getDrillTestView().setVisibility(sideLungeActActivity.drillTestVisible ? View.VISIBLE : View.GONE);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
