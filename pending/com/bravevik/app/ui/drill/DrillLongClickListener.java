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
        switch (taskType) {
            case 0:
                BaddhaActivity b = (BaddhaActivity) target;
                b.debugVisible = !b.debugVisible;
                b.getTestView().setVisibility(b.debugVisible ? 0 : 8);
                return true;
            // Every taskType other than 0 expects a FrontPalmActivity.
            default:
                FrontPalmActivity tr = (FrontPalmActivity) target;
                tr.hintVisible = !tr.hintVisible;
                tr.getHintView().setVisibility(tr.hintVisible ? 0 : 8);
                return true;
        }
    }
}
