/*
 * Holds one calendar date plus mutable display state (status, redo and review flags, selection),
 * which the adapter changes in place. Every time-based check converts the fields to milliseconds
 * through getTimeMillis.
 */
package app.calendar

import com.fenratia.gkid.utils.DateUtil
import java.util.Calendar
import java.util.Locale

class CalendarDay(
    val year: Int,
    val month: Int,
    val day: Int
) {
    var status: Int = 0
    var needsRedo: Boolean = false
    var inReview: Boolean = false
    var selected: Boolean = false

    /**
     * Month and day are zero-padded, so month 3 and day 7 become 03 and 07; this is the key
     * mergeStatuses looks up.
     */
    fun formatDate(): String = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day)

    fun getWeekdayName(): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = getTimeMillis()
        }
        // Index 7 is Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
        return when (calendar[7]) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            7 -> "六"
            else -> ""
        }
    }

    fun isFutureDate(): Boolean {
        val time = getTimeMillis()
        val now = System.currentTimeMillis()
        // A day counts as future only if it is not today and its time is strictly after now.
        return !DateUtil.isSameDay(time, System.currentTimeMillis()) && (time - now) > 0L
    }

    fun getTimeMillis(): Long {
        return DateUtil.parseTime("$year-$month-$day", "yyyy-M-d")
    }
}
