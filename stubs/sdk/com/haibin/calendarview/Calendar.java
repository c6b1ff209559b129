// Stand-in for CalendarView (com.haibin:calendarview, not on Maven Central): a working replacement.
package com.haibin.calendarview;

import java.io.Serializable;

/** A calendar day: year, month (1-12) and day of month. */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
