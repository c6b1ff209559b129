/*
 * Renders a weekly homework record into WeekStatsFragment's views after hiding the progress bar.
 * The full stats layout shows only when the response succeeds and its record has a nonzero
 * is_release_homework. A record with is_release_homework 0 shows container C and clears
 * highlights. A failed response or a missing record logs the message and shows container C. In the
 * full layout the joined-student list decides which summary rows appear, and completed_date is
 * passed to setHighlights.
 */
package com.bravevik.app.ui.homework

import android.text.TextUtils
import android.view.View
import com.fenratia.gkid.network.home.HwWeekDetailRsp
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.widegt.OverlapImgAdapter
import java.util.Locale

/**
 * 回调：渲染周统计数据
 */
class WeekDetailSuccessHandler(private val f: WeekStatsFragment) :
    Function1<HwWeekDetailRsp, Unit> {

    override fun invoke(rsp: HwWeekDetailRsp) {
        f.progressBar!!.visibility = View.GONE
        // Both success and a non-null homework_week_record are required. Otherwise only container
        // C is changed, and containers A and B keep whatever visibility they had.
        if (rsp.isSuccess && rsp.data?.homework_week_record != null) {
            if (rsp.data!!.homework_week_record != null
                && rsp.data!!.homework_week_record!!.is_release_homework != 0
            ) {
                f.containerC!!.visibility = View.GONE
                f.containerA!!.visibility = View.VISIBLE
                f.containerB!!.visibility = View.VISIBLE
                val record = rsp.data!!.homework_week_record!!
                // %d%% prints the number followed by a literal percent sign, so a complete_percent
                // of 80 renders as "80%".
                f.titleView!!.text = String.format(
                    Locale.CHINA, "上周你完成了%d%%的作业",
                    record.complete_percent
                )
                // The grade is appended only when it is neither null nor empty.
                if (TextUtils.isEmpty(record.week_alpha_score_grade)) {
                    f.subtitleView!!.text = String.format(
                        Locale.CHINA, "总共训练 %d分钟",
                        record.total_duration
                    )
                } else {
                    f.subtitleView!!.text = String.format(
                        Locale.CHINA, "总共训练 %d分钟, 总评：%s",
                        record.total_duration, record.week_alpha_score_grade
                    )
                }
                f.progressA!!.progress = record.complete_percent
                f.valueView!!.text = String.format(
                    Locale.CHINA, "班级平均完成%d%%的作业",
                    record.class_complete_avg_percent
                )
                f.labelView!!.text = String.format(
                    Locale.CHINA, "平均训练 %d分钟",
                    record.class_avg_duration
                )
                f.progressB!!.progress = record.class_complete_avg_percent

                // joined_homework_students
                val joinedHomeworkStudents = record.joined_homework_students
                if (joinedHomeworkStudents != null && joinedHomeworkStudents.isNotEmpty()) {
                    // When nobody completed all the homework, the praise line and the avatar row
                    // are hidden and statViewA shows the participant count instead.
                    if (record.completed_student_num > 0) {
                        f.statViewA!!.text = String.format(
                            Locale.CHINA, "%s等%d人完成了全部作业，表扬一下",
                            record.first_student_name, record.completed_student_num
                        )
                        f.statViewB!!.text = String.format(
                            Locale.CHINA, "共有%d位同学参加了作业",
                            joinedHomeworkStudents.size
                        )
                        f.statViewB!!.visibility = View.VISIBLE
                        f.recyclerView!!.visibility = View.VISIBLE
                        // A new adapter is created and attached on each response, replacing any
                        // earlier one, and it is then filled with the completed students' image
                        // URLs and count.
                        val adapter = OverlapImgAdapter(f.context, 28, 28, 28)
                        f.recyclerView!!.adapter = adapter
                        adapter.resetData(
                            record.completed_student_image_url, record.completed_student_num
                        )
                    } else {
                        f.statViewA!!.text = String.format(
                            Locale.CHINA, "共有%d位同学参加了作业",
                            joinedHomeworkStudents.size
                        )
                        f.statViewB!!.visibility = View.GONE
                        f.recyclerView!!.visibility = View.GONE
                    }
                    f.statViewC!!.visibility = View.VISIBLE
                    // Names are joined with "/" and the trailing separator is cut off, so students
                    // A and B give "A/B/", and the substring up to lastIndexOf("/") yields "A/B".
                    // The list is non-empty here, so a "/" is always present.
                    val sb = StringBuilder()
                    for (student in joinedHomeworkStudents) {
                        sb.append(student).append("/")
                    }
                    val str = sb.toString()
                    f.statViewC!!.text = str.substring(0, sb.lastIndexOf("/"))
                    f.setHighlights(record.completed_date)
                } else {
                    // For a null or empty student list, only statViewA remains visible, showing a
                    // zero count, and highlights still come from completed_date.
                    f.statViewB!!.visibility = View.GONE
                    f.statViewC!!.visibility = View.GONE
                    f.recyclerView!!.visibility = View.GONE
                    f.statViewA!!.text = "共有0位同学参加了作业"
                    f.setHighlights(record.completed_date)
                }
            } else {
                // When no homework was released, the stats containers are hidden, container C is
                // shown and setHighlights receives null.
                f.containerA!!.visibility = View.GONE
                f.containerB!!.visibility = View.GONE
                f.containerC!!.visibility = View.VISIBLE
                f.setHighlights(null)
            }
        } else {
            // The progress bar was already hidden above, so this path only logs rsp.msg and
            // reveals container C.
            LogUtils.error("WeekStatsFragment", rsp.msg)
            f.containerC?.visibility = View.VISIBLE
        }
    }

}
