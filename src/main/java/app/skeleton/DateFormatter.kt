/*
 * Formats today's date as a Chinese-locale year-month-day string, with a new formatter on each
 * call.
 */
package app.skeleton

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateFormatter : () -> String {
    override fun invoke(): String {
        return SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date())
    }
}
