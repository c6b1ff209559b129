/*
 * Builds a bottom-anchored, full-screen dialog whose wheel lists every day from the Monday of last
 * week up to today, oldest first. The constructor fills two parallel lists through addWeekDates,
 * gives the labels to the wheel and preselects the entry whose value equals selectedDate via
 * findSelectedIndex. A caller that later changes selectedDate must call findSelectedIndex again
 * and pass the result to the wheel, as the activity does.
 */
package com.bravevik.app.ui.homework;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravevik.app.R;
import com.bravevik.app.widegt.WheelView2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dispatch2.PlayerEventCallbackDispatcher;
import app.listeners.ClickDispatcher;

public class HwFinishDatesDialog extends Dialog {

    public WheelView2 wheelView;
    /**
     * Typed as DateSelectListener but assigned from a PlayerEventCallbackDispatcher argument, so
     * that class must implement this interface.
     */
    public final DateSelectListener listener;

    public String selectedDate;

    /**
     * Parallel to dateLabels: index i of both lists describes the same day. Values are year,
     * zero-padded month and zero-padded day joined by hyphens, the same form as the "yyyy-MM-dd"
     * pattern that formatDateLabel parses.
     */
    public final ArrayList<String> dateValues;
    public final ArrayList<String> dateLabels;
    public final String dateFormat = "%d-%02d-%02d";
    public final String labelFormat = "%d月%d日 %s";

    public HwFinishDatesDialog(HwPunchDailyListActivity context, String selectedDate, PlayerEventCallbackDispatcher listener) {
        super(context, R.style.DialogStyle);
        this.listener = listener;
        this.selectedDate = selectedDate;

        dateValues = new ArrayList<>(16);
        dateLabels = new ArrayList<>(16);

        Window window = getWindow();
        View view = View.inflate(context, R.layout.dialog_dates, null);
        window.setContentView(view);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        view.setOnClickListener(new ClickDispatcher(this, 6));

        wheelView = view.findViewById(R.id.wheelView);
        wheelView.setOffset(1);

        // The previous week is added first so the wheel reads oldest to newest; swapping these two
        // calls would put this week on top.
        addWeekDates(1);
        addWeekDates(0);

        wheelView.setItems(dateLabels);
        wheelView.setSelection(findSelectedIndex());

        TextView btn = view.findViewById(R.id.btn_ok);
        btn.setOnClickListener(new DateConfirmClickListener(this));
    }

    public final void addWeekDates(int diff) {
        //获取当前日期
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //获得今天是本周的第几天（周一为第一天）
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (day == 1) {
            day += 6;
        } else {
            day -= 1;
        }
        //获得 diff 周前那一周的周一日期
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Steps back to this week's Monday, then back diff more weeks. On a Wednesday the 15th
        // with diff 1 this gives 15 + (1 - 3) - 7 = 6. A result of zero or less rolls into the
        // previous month because Calendar is lenient by default.
        int newDay = mDay + (1 - day) - diff * 7;
        calendar.set(Calendar.DAY_OF_MONTH, newDay);
        String value = String.format(Locale.CHINA, dateFormat, calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH))+1, calendar.get(Calendar.DAY_OF_MONTH));
        String desc = String.format(Locale.CHINA, labelFormat, (calendar.get(Calendar.MONTH))+1, calendar.get(Calendar.DAY_OF_MONTH), "星期一");
        dateValues.add(value);
        dateLabels.add(desc);

        //往前的周列出整周，本周只列到今天
        if (diff != 0) {
            day = 7;
        }
        for (int i = 1; i < day; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String desc1;
            // i counts days after Monday: 1 is Tuesday, and 6 falls through to Sunday.
            if (i == 1) {
                desc1 = "星期二";
            } else if (i == 2) {
                desc1 = "星期三";
            } else if (i == 3) {
                desc1 = "星期四";
            } else if (i == 4) {
                desc1 = "星期五";
            } else if (i == 5) {
                desc1 = "星期六";
            } else {
                desc1 = "星期日";
            }
            value = String.format(Locale.CHINA, dateFormat, calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH))+1, calendar.get(Calendar.DAY_OF_MONTH));
            desc = String.format(Locale.CHINA, labelFormat, (calendar.get(Calendar.MONTH))+1, calendar.get(Calendar.DAY_OF_MONTH), desc1);
            dateValues.add(value);
            dateLabels.add(desc);
        }
    }

    /**
     * A linear scan that returns the first matching value. A null, empty or unlisted selectedDate
     * yields 0, which is the Monday of last week.
     */
    public final int findSelectedIndex() {
        for (int i =0 ; i < dateValues.size(); i++) {
            String item = dateValues.get(i);
            if (!TextUtils.isEmpty(item) && item.equals(selectedDate)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Declares no methods in the shown code; it only gives the listener field its type.
     */
    public static interface DateSelectListener {
    }
}
