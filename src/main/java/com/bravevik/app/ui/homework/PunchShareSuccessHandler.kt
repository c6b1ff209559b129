/*
 * Builds a ScoreRecord from the punch share response and the selected date, then opens
 * PunchActivity with it.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.user.PunchGymnasticShareRsp
import com.fenratia.gkid.utils.DateUtil
import com.bravevik.app.ui.calendar.PunchActivity
import app.stats.ScoreRecord

class PunchShareSuccessHandler(private val fragment: GymFragment) : (PunchGymnasticShareRsp) -> Unit {
    override fun invoke(rsp: PunchGymnasticShareRsp) {
        // If the response has no data, no activity is opened.
        val data = rsp.data ?: return
        val record = ScoreRecord()
        record.rank = 5
        val day = fragment.viewModel.selectedDate
        // A null selected date formats time 0.
        record.title = DateUtil.format2(day?.getTimeMillis() ?: 0L, "M月d日")
        record.subtitle = "星期" + (day?.getWeekdayName() ?: "")
        // The duration in milliseconds is cut to whole seconds, then shown as m:ss. For example,
        // 125000 ms gives 125 s, which gives "2:05".
        val value = (data.homework_duration ?: 0) / 1000
        // Only the seconds are padded to two digits. Minutes are not padded and may exceed 59.
        record.status = "${value / 60}:${
            if (value % 60 > 9) value % 60 else "0${value % 60}"
        }"
        record.level = data.homework_nice_count
        record.grade = data.homework_perfect_count
        data.drills_info?.let {
            // Joins the drill entries with ", ", so [A, B] gives "A, B". If drills_info is null,
            // note stays unset.
            val builder = StringBuilder()
            for (i in it.indices) {
                if (i != 0) {
                    builder.append(", ")
                }
                builder.append(it[i])
            }
            record.note = builder.toString()
        }
        PunchActivity.Starter.start(fragment.requireActivity(), record)
    }
}
