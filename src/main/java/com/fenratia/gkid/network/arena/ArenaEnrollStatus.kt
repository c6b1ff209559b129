/*
 * Parcelable enrollment status for an arena season that builds two display strings: a title with a
 * fixed suffix, and a season time line. timeText parses month, start_time and end_time with the
 * shared companion formatter, then joins month, round number and date range.
 */
package com.fenratia.gkid.network.arena

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Parcelize
data class ArenaEnrollStatus(
    val end_time: String?,
    val enrolled: Boolean?,
    val game_pub_id: String?,
    val game_season_id: String?,
    val month: String?,
    val number_of_month: Int?,
    val start_time: String?,
    val title: String?,
    val user_info: UserInfo?,
) : Parcelable {

    companion object {
        /**
         * Expects the yyyy-MM-dd HH:mm:ss form, and one instance is shared by every object.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    val titleText: String
        get() = "$title - 报名"

    // Month, round number and start/end dates of the season; empty when any date fails to parse
    val timeText: String
        get() = kotlin.runCatching {
            val date = Calendar.getInstance().also {
                // A null month throws inside runCatching, so like any parse error it yields the
                // empty string.
                it.time = dateFormat.parse(month!!)
            }
            val start = Calendar.getInstance().also {
                it.time = dateFormat.parse(start_time!!)
            }
            val end = Calendar.getInstance().also {
                it.time = dateFormat.parse(end_time!!)
            }
            "${date[Calendar.MONTH] + 1}月 第${number_of_month}场｜${start[Calendar.MONTH] + 1}.${start[Calendar.DATE]} 至 ${end[Calendar.MONTH] + 1}.${end[Calendar.DATE]}"
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
}
