// Stand-in for CalendarView (com.haibin:calendarview, not on Maven Central): a working replacement.
package com.haibin.calendarview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A month calendar (the platform calendar widget inside). Its state keeps the selected day
 * under "selected_calendar" and "index_calendar", next to the view's own state under "super".
 */
public class CalendarView extends FrameLayout {
    private final android.widget.CalendarView monthView;
    private Calendar selectedCalendar;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = new android.widget.CalendarView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selectedCalendar = today();
        monthView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar day = new Calendar();
            day.setYear(year);
            day.setMonth(month + 1);
            day.setDay(dayOfMonth);
            selectedCalendar = day;
        });
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar day = new Calendar();
        day.setYear(now.get(java.util.Calendar.YEAR));
        day.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        day.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putSerializable("selected_calendar", selectedCalendar);
        bundle.putSerializable("index_calendar", selectedCalendar);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        Object selected = bundle.getSerializable("selected_calendar");
        if (selected instanceof Calendar) {
            Calendar day = (Calendar) selected;
            selectedCalendar = day;
            java.util.Calendar date = java.util.Calendar.getInstance();
            date.clear();
            date.set(day.getYear(), day.getMonth() - 1, day.getDay());
            monthView.setDate(date.getTimeInMillis(), false, true);
        }
        super.onRestoreInstanceState(bundle.getParcelable("super"));
    }
}
