/*
 * Calendar view whose saved state also records a date built from getCurYear, getCurMonth and
 * getCurDay, while restoring defers wholly to the parent view.
 */
package com.bravevik.app.ui.calendar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.haibin.calendarview.CalendarView;

import com.haibin.calendarview.Calendar;

public class CustomCalendarView extends CalendarView {
    public CustomCalendarView(Context context) {
        super(context);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = (Bundle) super.onSaveInstanceState();

        // The date is written only when the parent returned a bundle, and the same Calendar object
        // goes under both the "selected_calendar" and "index_calendar" keys.
        if (bundle != null) {
            Calendar calendarDate = new Calendar();
            calendarDate.setYear(getCurYear());
            calendarDate.setMonth(getCurMonth());
            calendarDate.setDay(getCurDay());
            bundle.putSerializable("selected_calendar", calendarDate);
            bundle.putSerializable("index_calendar", calendarDate);
        }

        return bundle;
    }

}
