/*
 * Removes one ImageView from the activity's drill scene layout, doing nothing if the activity is
 * already finishing when this runs.
 */
package com.fenratia.gsport.ui.base;

import android.widget.ImageView;


/**
 * 从父容器移除预指定的图片要用的。
 */
public final class RemoveViewRunnable implements Runnable {
    public final DrillHintActivity activity;
    public final ImageView         view;

    public RemoveViewRunnable(DrillHintActivity _activity, ImageView _view) {
        activity = _activity;
        view = _view;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.getCl_drill_scene().removeView(view);
    }
}
