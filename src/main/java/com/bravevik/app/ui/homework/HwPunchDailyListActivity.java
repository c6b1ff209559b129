/*
 * Shows the homework completion list for one day, with a tappable date heading that opens a day
 * picker. The day comes from the "hw.finish.date" intent extra. It is used to request the list
 * from NetworkApi and to build the heading text with formatDateLabel, and it is handed to a lazily
 * created HwFinishDatesDialog. The dialog is kept in a field and reused, so on each later tap its
 * selection is resynced from date.
 */
package com.bravevik.app.ui.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DateUtil;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.animation.ActivityClickRouter;
import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.EventDispatcher;
import logging.LogOutline;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HwPunchDailyListActivity extends BaseActivity {
    public TextView dateText;
    public View emptyView;
    public RecyclerView recyclerView;
    public FinishListAdapter adapter;

    /**
     * Expected as "yyyy-MM-dd" text, the form that both formatDateLabel and the dialog's date
     * values use.
     */
    public String date;
    public HwFinishDatesDialog finishDatesDialog;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without an intent there is no date to load, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        date = getIntent().getStringExtra("hw.finish.date");
        LogOutline.appendAndLog(new StringBuilder("initData homework date: "), date, "HwFinishListActivity");

        loadFinishList(date);
    }

    @Override
    public final void findViews() {
        super.findViews();

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftClickListener(new ActivityClickRouter(this, 10));

        dateText = findViewById(R.id.dateText);
        String dateStr = formatDateLabel(date);
        dateText.setText(dateStr);
        dateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The first tap builds the dialog with the current date. Later taps reuse it and
                // only move the wheel, and skip even that when date is null or empty, so the
                // previous selection stays.
                if (finishDatesDialog == null) {
                    finishDatesDialog = new HwFinishDatesDialog(HwPunchDailyListActivity.this,
                            date, new PlayerEventCallbackDispatcher(HwPunchDailyListActivity.this, 24));
                } else {
                    if (!TextUtils.isEmpty(date)) {
                        finishDatesDialog.selectedDate = date;
                        finishDatesDialog.wheelView.setSelection(finishDatesDialog.findSelectedIndex());
                    }
                }
                // Avoids calling show on a dialog that is already visible.
                if (!finishDatesDialog.isShowing()) {
                     finishDatesDialog.show();
                }
            }
        });

        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.scoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FinishListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public final void loadFinishList(String date) {
        // Without a connection no request is made and the list stays as it was; a short toast
        // reports that there is no network.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
            return;
        }
        // Results are observed on the main thread so the handlers can touch views. The
        // subscription is handed to addDisposable rather than kept here.
        addDisposable(NetworkApi.getInstance().getHomeworkFinishList(date)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, 1), new EventDispatcher(this, 29)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_hw_finish_list;
    }

    public static String formatDateLabel(String date) {
        long time = DateUtil.parseTime(date, "yyyy-MM-dd");
        Date newDate = new Date(time);
        Calendar calendar = Calendar.getInstance();
        // The calendar is pinned to GMT+8, so month, day and weekday are read in that zone
        // whatever the device setting.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        calendar.setTime(newDate);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual 1 to 12.
        int month = (calendar.get(Calendar.MONTH))+1;
        if (month > 12) {
            month = 1;
        }

        StringBuilder sb = new StringBuilder();
        // The label is the month and day without zero padding, then a space, then the weekday
        // name.
        String md = String.format(Locale.CHINA, "%d月%d日", month, calendar.get(Calendar.DAY_OF_MONTH));
        sb.append(md).append(" ");
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is compared here as text. The
        // final else covers 7; for example, 4 becomes 星期三 (Wednesday).
        String weekDayOfChinaTW = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));

        if ("1".equals(weekDayOfChinaTW)){
            weekDayOfChinaTW = "星期日";
        }else if ("2".equals(weekDayOfChinaTW)){
            weekDayOfChinaTW = "星期一";
        }else if ("3".equals(weekDayOfChinaTW)){
            weekDayOfChinaTW = "星期二";
        }else if ("4".equals(weekDayOfChinaTW)){
            weekDayOfChinaTW = "星期三";
        }else if ("5".equals(weekDayOfChinaTW)){
            weekDayOfChinaTW = "星期四";
        }else if ("6".equals(weekDayOfChinaTW)){
            weekDayOfChinaTW = "星期五";
        } else {
            weekDayOfChinaTW = "星期六";
        }

        sb.append(weekDayOfChinaTW);
        return sb.toString();
    }
}
