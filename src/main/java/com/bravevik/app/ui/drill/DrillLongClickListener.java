package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * Long press toggles a view between VISIBLE (0) and GONE (8). Returning true consumes the long
 * click.
 */
public final class DrillLongClickListener implements View.OnLongClickListener {
    public final int taskType;

    public final BaseDrillActivity target;

    public DrillLongClickListener(BaseDrillActivity activity, int i) {
        this.taskType = i;
        this.target = activity;
    }

    @Override
    public final boolean onLongClick(View currentView) {
        // Kinds 0 (BaddhaActivity) and the FrontPalmActivity default were taken out: no file creates them;
        // both activities toggle their test views in their own long-click lambdas.
        return true;
    }
}
