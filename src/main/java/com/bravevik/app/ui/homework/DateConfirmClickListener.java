/*
 * Debounced click handler for the confirm button of HwFinishDatesDialog. It takes the date at the
 * wheel's selected index and pushes it into the HwPunchDailyListActivity reached through the
 * dialog's listener. The activity stores the date, reloads the finish list and updates its date
 * label, and then the dialog closes.
 */
package com.bravevik.app.ui.homework;

import android.view.View;

import app.dispatch2.PlayerEventCallbackDispatcher;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;

public final class DateConfirmClickListener extends DebouncedClickListener {
    public final HwFinishDatesDialog dialog;

    public DateConfirmClickListener(HwFinishDatesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        HwFinishDatesDialog dialog = this.dialog;
        if (dialog.listener != null) {
            // The wheel index is used directly to index dateValues, so both must hold the same
            // entries in the same order.
            int position = dialog.wheelView.getSeletedIndex();
            String date = (String) dialog.dateValues.get(position);
            LogUtils.info("HwFinishDatesDialog", "WheelView select position: " + position + " date: " + date);
            // The cast assumes the listener is a PlayerEventCallbackDispatcher whose target is the
            // HwPunchDailyListActivity. Any other listener throws ClassCastException here.
            HwPunchDailyListActivity activity =
                    (HwPunchDailyListActivity) ((PlayerEventCallbackDispatcher) dialog.listener).target;
            LogUtils.info("HwFinishListActivity", "select date: " + date);
            // Stored first, so the activity's date field already holds the new value when
            // loadFinishList runs.
            activity.date = date;
            activity.loadFinishList(date);
            activity.dateText.setText(HwPunchDailyListActivity.formatDateLabel(date));
        }
        // Dismissed even when no listener is set, so the button always closes the dialog.
        dialog.dismiss();
    }
}
