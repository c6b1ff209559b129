/*
 * Offers static helpers that turn epoch milliseconds into clock parts, text and calendar checks.
 * toHmsTime splits the time of day into an HmsTime, format2 and parseTime convert between epoch
 * milliseconds and text with a SimpleDateFormat pattern, and the calendar checks compare dates in
 * the fixed GMT+08:00 zone, with isTodayOrYesterday built on isSameDay.
 */
package com.fenratia.gkid.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {

    /**
     * Keeps only the part past the last whole-day boundary of the epoch, which is the UTC time of
     * day. For example, 90061000 ms leaves 3661000, giving 1 h, 1 min and 1 s. A negative time
     * leaves a negative remainder, so its fields come out zero or negative.
     */
    public static HmsTime toHmsTime(long time) {
        long day = (time / 86400000) * 86400000;
        long hourTime = time - day;
        long hour = hourTime / 3600000;
        long hourTime2 = hourTime - (3600000 * hour);
        long minTime = 60000;
        long min = hourTime2 / minTime;
        long sec = ((hourTime2 - (minTime * min)) / 1000);
        return new HmsTime((int) (hour), (int) (min), (int) (sec));
    }

    /**
     * Formats in the device's default locale and time zone, because the formatter is given
     * neither.
     */
    public static String format2(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String result = sdf.format(date);
        return result;
    }

    /**
     * Returns the current time when str is null, empty or unparseable, because dt starts as now
     * and only a successful parse replaces it. Parse errors are logged, not thrown.
     */
    public static long parseTime(String str, String pattern) {
        long time;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date dt = new Date();
        if (!TextUtils.isEmpty(str)) {
            try {
                dt = sdf.parse(str);
            } catch (Exception ex) {
                LogUtils.exception("DateUtil", ex);
            }
        }
        time = dt.getTime();
        return time;
    }

    /**
     * Field 1 is Calendar.YEAR. Both the given time and now are read in GMT+08:00, so near New
     * Year the result can differ from the device's own zone.
     */
    public static boolean isThisYear(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"), Locale.CHINA);
        calendar.setTimeInMillis(time);
        int year = calendar.get(1);
        calendar.setTimeInMillis(System.currentTimeMillis());
        return year == calendar.get(1);
    }

    /**
     * Field 6 is Calendar.DAY_OF_YEAR. Two times match only when both the year and the day of year
     * agree in GMT+08:00.
     */
    public static boolean isSameDay(long time, long otherTime) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"), Locale.CHINA);
        calendar.setTimeInMillis(time);
        int year = calendar.get(1);
        int dayOfYear = calendar.get(6);
        calendar.setTimeInMillis(otherTime);
        return dayOfYear == calendar.get(6) && 
            year == calendar.get(1);
    }

    public static boolean isTodayOrYesterday(long time) {
        long now = System.currentTimeMillis();
        // Yesterday is the GMT+08:00 day that holds the instant exactly 24 hours before now.
        return isSameDay(time, now) || isSameDay(time, now - 86400000L);
    }

    public static final class HmsTime {
        public final int hours;
        public final int minutes;
        public final int seconds;

        public HmsTime(int hours, int minutes, int seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

    }
}
