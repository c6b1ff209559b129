/*
 * Provides helpers for the homework screens. It builds Monday-to-Sunday date lists for this week
 * and last week, formats multi-day task ranges, and checks completion statuses. It also decides
 * from stored user settings whether video is allowed, and routes a task to the screen matching its
 * task_type. All members are stateless statics that build fresh Calendar, formatter and Gson
 * objects on each call.
 */
package com.bravevik.app.ui.homework

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import app.calendar.CalendarDay
import com.fenratia.gkid.network.gsport.CZUserSettingsRsp
import com.fenratia.gkid.network.homework.HomeworkTasksRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.ui.base.ActionClickListener
import com.google.gson.Gson
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.cloudtest.CloudTestActivity
import com.bravevik.app.ui.competition.CompetitionInfoActivity
import com.bravevik.app.ui.live.LiveDetailActivity
import com.bravevik.app.ui.draretec.DrareTecWebActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object HwTaskUtils {
    /**
     * Returns seven CalendarDay values for the current Monday-to-Sunday week. DAY_OF_WEEK runs
     * from Sunday = 1 to Saturday = 7. Subtracting 1 and mapping Sunday's 0 to 7 gives Monday = 1
     * through Sunday = 7, and adding 1 - dayOfWeek moves back to Monday. For example, on a
     * Wednesday DAY_OF_WEEK is 4 and dayOfWeek is 3, so the calendar moves back 2 days.
     */
    @JvmStatic
    fun getCurrentWeekDates(): ArrayList<CalendarDay> {
        val calendar = Calendar.getInstance()
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek == 0) {
            dayOfWeek = 7
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1 - dayOfWeek)
        val dates = ArrayList<CalendarDay>()
        // Months are stored 1-based because Calendar.MONTH is zero-based; Calendar.add carries day
        // steps across month and year ends.
        dates.add(
            CalendarDay(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            )
        )
        // The first day plus six more increments give exactly seven entries.
        for (i in 0..5) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            dates.add(
                CalendarDay(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH]
                )
            )
        }
        return dates
    }

    /**
     * Uses the same Monday-based offset as getCurrentWeekDates, then goes 7 more days back, giving
     * the previous week's Monday to Sunday. For example, on a Sunday the offset is 7 and the
     * calendar moves 1 - 7 - 7 = -13 days.
     */
    @JvmStatic
    fun getLastWeekDates(): ArrayList<CalendarDay> {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        val offset = if (dayOfWeek == Calendar.SUNDAY) 7 else dayOfWeek - 1
        calendar.add(Calendar.DAY_OF_MONTH, 1 - offset - 7)
        val dates = ArrayList<CalendarDay>()
        dates.add(
            CalendarDay(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
            )
        )
        for (i in 0..5) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            dates.add(
                CalendarDay(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH]
                )
            )
        }
        return dates
    }

    /**
     * Returns null when either time is null or the span is at most 86400000 ms (24 hours). For
     * example, a 24-hour span gives null, while a 25-hour span gives both days formatted with the
     * MM月dd日 pattern, joined by a tilde.
     */
    @JvmStatic
    fun formatDateRange(startTime: String?, expireTime: String?): String? {
        if (startTime != null && expireTime != null) {
            val start = DateUtil.parseTime(startTime, "yyyy-MM-dd HH:mm:ss")
            val expire = DateUtil.parseTime(expireTime, "yyyy-MM-dd HH:mm:ss")
            if (expire - start <= 86400000L) {
                return null
            }
            val startDate = SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(start))
            val expireDate = SimpleDateFormat("MM月dd日", Locale.CHINA).format(Date(expire))
            return String.format(Locale.CHINA, "%s~%s", startDate, expireDate)
        }
        return null
    }

    /**
     * Treats both on-time and late completion as done; any other status, including null, is not
     * done.
     */
    @JvmStatic
    fun isTaskDone(status: String?): Boolean {
        return "done" == status || "delayed_done" == status
    }

    /**
     * Reads the cached user-settings JSON. With no stored value, rankAuthority stays null and
     * video is refused. If parsing throws, it falls back to public and video is allowed. Only
     * public, school_public and private allow video.
     */
    @JvmStatic
    fun isVideoAllowed(context: android.content.Context): Boolean {
        var rankAuthority: String? = null
        val userSettings = PrefsUtil.getString(context, "user.setting", null as String?)
        if (!userSettings.isNullOrEmpty()) {
            try {
                val setting = Gson().fromJson(userSettings, CZUserSettingsRsp.DataBean::class.java)
                rankAuthority = setting.rank_authority
            } catch (e: Exception) {
                val message = "isVideoAllowed user setting from share err "
                LogUtils.errorWithThrowable("HwListFragment", message, e)
                rankAuthority = "public"
            }
        }
        LogUtils.info("HwListFragment", "isVideoAllowed user authority: $rankAuthority")
        return "public" == rankAuthority ||
                "school_public" == rankAuthority ||
                "private" == rankAuthority
    }

    /**
     * The dialog cannot be dismissed by cancel actions; its only exit is the positive button,
     * handled by ActionClickListener.
     */
    @JvmStatic
    fun showVideoNotOpenDialog(context: android.content.Context) {
        AlertDialog.Builder(context)
            .setMessage("未开启视频，无法进行作业")
            .setPositiveButton("去开启", ActionClickListener(context, 2))
            .setCancelable(false)
            .show()
    }

    /**
     * Routes a task by task_type. Each recognized type launches its screen and returns. Any other
     * type, including null, falls through to opening h5_url in WebActivity with the title, and
     * nothing happens if h5_url is null.
     */
    @JvmStatic
    fun openTask(bean: HomeworkTasksRsp.Task, activity: BaseActivity) {
        val taskType = bean.task_type
        when (taskType) {
            "competition" -> {
                val id = bean.id
                val intent = Intent(activity, CompetitionInfoActivity::class.java)
                // Only the id is passed; CompetitionInfoActivity reads it under the competition.id
                // key.
                intent.putExtra("competition.id", id)
                activity.startActivity(intent)
                return
            }
            "online_competition" -> {
                val h5Url = bean.h5_url
                h5Url?.let {
                    WebActivity.start(
                        activity,
                        it,
                        bean.title
                    )
                }
                return
            }
            "online_match" -> {
                // Nullable string fields default to empty strings. The enrollment status, reason,
                // background image, end flag and end page are passed through as they are.
                val url = bean.h5_url ?: ""
                val title = bean.title ?: ""
                val h5TaskType = bean.task_type ?: ""
                val matchId = bean.id ?: ""
                val matchType = bean.match_type ?: ""
                val enrollStatus = bean.enroll_status
                val canNotEnrollReason = bean.enroll_reason
                val bgImg = bean.bg_img
                val endH5 = bean.end_h5
                val isEnd = bean.end_flag
                val intent = Intent(activity, DrareTecWebActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                intent.putExtra("isBaseWebActivity", true)
                intent.putExtra("taskType", h5TaskType)
                intent.putExtra("matchId", matchId)
                intent.putExtra("matchType", matchType)
                intent.putExtra("enrollStatus", enrollStatus)
                intent.putExtra("canNotEnrollReason", canNotEnrollReason)
                intent.putExtra("bgImg", bgImg)
                intent.putExtra("isEnd", isEnd)
                intent.putExtra("endH5", endH5)
                activity.startActivity(intent)
                return
            }
            "h5_task" -> {
                // Unlike the fallback, this opens the page without passing the title.
                val h5Url = bean.h5_url
                h5Url?.let {
                    WebActivity.start(
                        activity,
                        it
                    )
                }
                return
            }
            "live_task" -> {
                // Passes the task id, or an empty string if it is absent, with fixed flags and the
                // source tag homework.
                LiveDetailActivity.Launcher.start(
                    activity,
                    bean.id ?: "",
                    false,
                    true,
                    true,
                    "homework",
                )
                return
            }
            "body_exam" -> {
                // These three types open their screens with no extras from the task.
                activity.startActivity(Intent(activity, CloudTestActivity::class.java))
                return
            }
            "class_recess_task" -> {
                activity.startActivity(Intent(activity, LargeRecessActivity::class.java))
                return
            }
            "gymnastics" -> {
                activity.startActivity(Intent(activity, GymActivity::class.java))
                return
            }
        }

        val h5Url = bean.h5_url
        h5Url?.let {
            WebActivity.start(
                activity,
                it,
                bean.title
            )
        }
    }
}
