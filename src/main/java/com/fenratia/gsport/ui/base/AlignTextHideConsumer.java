/*
 * Hides the pre-align view's hint text when an RxJava timer fires; DrillPreAlignActivity schedules
 * it five seconds after showing the text, and the emitted value is ignored.
 */
package com.fenratia.gsport.ui.base;

import android.view.View;

import com.fenratia.gsport.widget.PreAlignView;

import io.reactivex.functions.Consumer;

public final class AlignTextHideConsumer implements Consumer {
    public final DrillPreAlignActivity activity;

    public AlignTextHideConsumer(DrillPreAlignActivity drillPreAlignActivity) {
        this.activity = drillPreAlignActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PreAlignView preAlignView = this.activity.preAlignView;
        // The align view may be absent, and then nothing happens.
        if (preAlignView != null) {
            preAlignView.getClAlignText().setVisibility(View.GONE);
        }
    }
}
