/*
 * Shared helpers: a Gson instance, count and date formatting, a time-seeded Random and short
 * toasts.
 */
package com.bravevik.app.utils

import android.widget.Toast
import com.fenratia.gkid.utils.DateUtil
import com.google.gson.Gson
import com.bravevik.app.App
import java.util.Locale
import java.util.Random

object AppCommonUtils {
    @JvmField
    val gson = Gson()

    @JvmStatic
    fun formatCount(count: Int): String {
        // Counts above 9999 are shown in units of ten thousand with one decimal, e.g. 12345
        // becomes 1.2 plus the unit.
        return if (count > 9999) {
            val w = count / 10000f
            "${String.format(Locale.CHINA, "%.1f", w)}万"
        } else {
            count.toString()
        }
    }

    @JvmStatic
    fun formatDate(s: String?): String {
        // Null or blank input returns an empty string without parsing.
        return if (s.isNullOrBlank()) {
            ""
        } else {
            val date = DateUtil.parseTime(s, "yyyy-MM-dd")
            DateUtil.format2(date, "yyyy年M月d日")
        }
    }

    @JvmField
    val random = Random(System.currentTimeMillis())

    @JvmStatic
    fun showToast(s: String?) {
        // A null message shows no toast.
        s?.let { Toast.makeText(App.instance, s, Toast.LENGTH_SHORT).show() }
    }
}
