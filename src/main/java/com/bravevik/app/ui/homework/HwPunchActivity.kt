/*
 * Shows a homework clock-in dashboard: the student's clock-in level and score progress,
 * yesterday's and this month's clock-in leaders, and a summary of last week's homework.
 * initDataLater first starts two lifecycle-scoped collectors on the view model's statsState and
 * detailState, then subscribes two network streams whose handlers are given that same view model.
 * Both subscriptions are added to the view model's disposables. findViews only styles the level
 * card and avatar widgets. setListeners wires navigation to the rank list, yesterday's daily list
 * and a leave-request web page.
 */
package com.bravevik.app.ui.homework

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.GeneralUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.HwPunchMonth
import com.fenratia.gkid.network.home.HwWeekDetailRsp
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.DrawableUtils
import app.databinding.DashboardBinding
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.widegt.UsersWidget2
import app.ui.setDebouncedClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collectLatest
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HwPunchActivity : ViewBindingActivity<DashboardBinding>(DashboardBinding::inflate) {

    private val viewModel: HwPunchViewModel by viewModels()

    companion object {
        // Fallback progress for the class and personal bars when a percentage is missing.
        private const val ZERO = 0
        // Fills one rank row: bold "name plus headcount" text, then the clock-in count in normal
        // weight, and binds every student's avatar to the widget; a null students list leaves both
        // views untouched.
        fun showRankNames(
            view: TextView,
            widget: UsersWidget2,
            rank: HwPunchMonth.MonthClock.Rank
        ) {
            rank.students?.let {
                // An empty but non-null list still renders, using a placeholder user, while the
                // widget is bound with an empty avatar list.
                val first = if (it.lastIndex >= 0) it[0] else
                    HwPunchMonth.UserInfo().apply { nickname = "未知" }
                // Names longer than 10 characters are cut to their first 5 plus "...", e.g. a
                // 12-character name shows 5 characters; names of 6 to 10 characters are kept
                // whole.
                var titleName = first.nickname?.let { nick -> if (nick.length > 10) nick.substring(0, 5) + "..." else nick }
                // Only more than one student adds the headcount suffix; the trailing space keeps
                // the count text apart either way.
                val studentNumbers = if (it.size > 1) "等${it.size}人 " else " "
                val firstMother = "打卡${rank.count}次"
                titleName = "$titleName$studentNumbers"
                val spannableString = SpannableString(titleName + firstMother)
                // The bold span covers exactly titleName, which by now includes the headcount, so
                // only the clock-in count part stays regular.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    titleName.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                view.text = spannableString
                // Missing avatars become empty strings so the list keeps one entry per student.
                widget.bind(it.map { info -> info.avatar ?: "" })
            }
        }
    }

    override fun findViews() {
        with(binding) {
            // Rounded 8dp corners are converted to pixels before building the drawable.
            clLevel.background = DrawableUtils.createRounded(GeneralUtils.dpToPx(8).toInt(), Color.parseColor("#E7EFFF"))
            uwLevel.config(20f, 1f, 12f, 3)
            usersWidgetPattern.config(28f, 1f, 18f, 5, -1, -1, true)
            uwFirst.config(28f, 1f, 18f, 5, -1, -1, true)
            uwSeconds.config(28f, 1.5f, 18f, 5, -1, -1, true)
            uwThirds.config(28f, 1.5f, 18f, 5, -1, -1, true)
            usersWidgetWeek.config(28f, 1.5f, 18f, 5, -1, -1, true)
        }
    }

    override fun initDataLater() {
        // launchWhenCreated suspends collection while the lifecycle is below CREATED, and
        // collectLatest cancels an unfinished block when a newer state arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.statsState.collectLatest { result ->
                when (result) {
                    is ResultState.Success -> {
                        // The success payload is untyped here, so it is cast; another type would
                        // throw ClassCastException.
                        val data = result.data as HwPunchMonth
                        with(binding) {
                            data.user_homework_clockin_level_info?.let {
                                tvCardLevel.text = "打卡等级 Lv.${it.clockin_level}"
                                // Integer percentage of current score over upgrade score, e.g. 30
                                // of 120 gives 3000 / 120 = 25; a null current score counts as 1,
                                // and a null or zero upgrade score is replaced by 1 to avoid
                                // dividing by zero.
                                val process =
                                    ((it.user_current_score?.toInt() ?: 1) * 100) / (it.level_upgrade_score?.toInt()
                                        ?.let { rank -> if (rank == 0) 1 else rank } ?: 1)
                                pbLevel.progress = process
                                tvScore.text = "作业分${it.user_current_score}/${it.level_upgrade_score}"
                                tvImprove.text = "+${it.clockin_score}"
                                tvNumCardTotal.text = "${it.total_clock_count}"
                                tvNumCardMonth.text = "${it.month_clock_count}"
                                tvNumCardWeek.text = "${it.week_clock_count}"

                                //打卡排行榜头像填充
                                run {
                                    // A null image list skips binding via return@run; blank
                                    // entries are dropped before binding.
                                    val avatars = it.rank_head_imgs?.filter { img ->
                                        !img.isNullOrBlank()
                                    } ?: return@run
                                    uwLevel.bind(avatars)
                                }
                            }
                            data.yesterday_clock?.let { yesterday ->
                                if (yesterday.completion_patten_users.isNullOrEmpty() || yesterday.complete_count <= 0) return@let
                                llRankBoard.visibility = View.VISIBLE
                                clYesterday.visibility = View.VISIBLE
                                val count = yesterday.complete_count
                                // The first user's nickname is shown, followed by the headcount
                                // only when more than one person completed.
                                val formatName = "${
                                    yesterday.completion_patten_users?.getOrNull(0)?.nickname
                                }${if (count > 1) "等${count}人" else ""}"
                                tvYesterday.text = formatName
                                usersWidgetPattern.setTotalNumber(count)
                                usersWidgetPattern.bind(yesterday.completion_patten_users?.map { info ->
                                    info.avatar ?: ""
                                })
                            }
                            data.month_clock?.let { monthClock ->
                                monthClock.ranks?.let { ranks ->
                                    ranks.getOrNull(0)?.let {
                                        llRankBoard.visibility = View.VISIBLE
                                        clMonth.visibility = View.VISIBLE
                                        clMonthFirst.visibility = View.VISIBLE
                                        showRankNames(tvFirstNames, uwFirst, it)
                                    }
                                    ranks.getOrNull(1)?.let {
                                        clMonthSecond.visibility = View.VISIBLE
                                        showRankNames(tvSecondNames, uwSeconds, it)
                                    }
                                    ranks.getOrNull(2)?.let {
                                        clMonthThird.visibility = View.VISIBLE
                                        showRankNames(tvThirdNames, uwThirds, it)
                                    }
                                }
                            }
                        }
                    }
                    is ResultState.Error -> {
                        toastShort(result.msg)
                    }
                    is ResultState.Loading -> {}
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.detailState.collectLatest { result ->
                when (result) {
                    is ResultState.Success -> {
                        // Payload is nullable, so the null check below also covers a missing body.
                        val data = result.data as HwWeekDetailRsp.DataBean?
                        with(binding) {
                            // No record, or a record whose is_release_homework is 0, shows the
                            // "not summarized" image instead of the board.
                            if (data?.homework_week_record == null || data.homework_week_record?.is_release_homework == 0) {
                                clLastWeekBoard.visibility = View.GONE
                                ivNotSummarize.visibility = View.VISIBLE
                                return@with
                            }
                            // monday of last week
                            val weekStart = Calendar.getInstance()
                            weekStart.time = Date()
                            // Going back 7 days lands on the same weekday of last week, from which
                            // Monday and Sunday are found.
                            weekStart.add(Calendar.DATE, -7)
                            var startDayOfWeek = weekStart.get(Calendar.DAY_OF_WEEK)
                            // Converts DAY_OF_WEEK (Sunday 1 … Saturday 7) to Monday 1 … Sunday 7;
                            // e.g. Wednesday 4 becomes 3, so adding 1 - 3 = -2 days reaches
                            // Monday.
                            if (startDayOfWeek == Calendar.SUNDAY) startDayOfWeek += 6 else startDayOfWeek--
                            weekStart.add(Calendar.DATE, 1 - startDayOfWeek)
                            val startMillis = weekStart.timeInMillis
                            // The year is printed only when the date is not in the current year.
                            val startText = DateUtil.format2(
                                startMillis,
                                if (DateUtil.isThisYear(startMillis)) "M月d日" else "yyyy年M月d日"
                            )
                            // sunday of last week
                            val weekEnd = Calendar.getInstance()
                            weekEnd.time = Date()
                            weekEnd.add(Calendar.DATE, -7)
                            var endDayOfWeek = weekEnd.get(Calendar.DAY_OF_WEEK)
                            // Same conversion as for the start; for Wednesday (3) adding 7 - 3 = 4
                            // days reaches Sunday.
                            if (endDayOfWeek == Calendar.SUNDAY) endDayOfWeek += 6 else endDayOfWeek--
                            weekEnd.add(Calendar.DATE, 7 - endDayOfWeek)
                            val endMillis = weekEnd.timeInMillis
                            val endText = DateUtil.format2(
                                endMillis,
                                if (!DateUtil.isThisYear(endMillis)) "yyyy年M月d日" else "M月d日"
                            )
                            tvWeek.text = "${startText}至${endText}"
                            data.homework_week_record?.let { homworkWeekdetail ->
                                tvYouComplete.text = "我完成了${homworkWeekdetail.complete_percent}%的作业"
                                tvTrainTime.text = "总共训练 ${homworkWeekdetail.total_duration}分钟" +
                                        if (homworkWeekdetail.week_alpha_score_grade.isNullOrBlank()) ""
                                        else "，总评：${homworkWeekdetail.week_alpha_score_grade}"
                                // The percentage value is truncated to an integer for the bar;
                                // null falls back to 0.
                                pbYourHomework.progress =
                                    homworkWeekdetail.complete_percent?.toInt() ?: ZERO
                                tvClassComplete.text =
                                    "我的班级平均完成${homworkWeekdetail.class_complete_avg_percent}%的作业"
                                tvAverageRawHit.text = "平均训练 ${homworkWeekdetail.class_avg_duration}分钟"
                                pbClassHomework.progress =
                                    homworkWeekdetail.class_complete_avg_percent?.toInt()
                                        ?: ZERO
                                // With no joined students the praise text reports zero and all
                                // student widgets are hidden.
                                if (homworkWeekdetail.joined_homework_students.isNullOrEmpty()) {
                                    tvSay.text = "共有0位同学参加了作业"
                                    usersWidgetWeek.visibility = View.GONE
                                    tvCody.visibility = View.GONE
                                    tvNick.visibility = View.GONE
                                } else {
                                    // A positive completed count shows praise with the first
                                    // student's name and count, and moves the joined total into
                                    // tvCody; otherwise the joined total goes into tvSay and the
                                    // avatars and tvCody are hidden.
                                    if (homworkWeekdetail.completed_student_num > 0) {
                                        tvSay.text = String.format(
                                            Locale.CHINA, "%s等%d人完成了全部作业，表扬一下",
                                            homworkWeekdetail.first_student_name,
                                            homworkWeekdetail.completed_student_num
                                        )
                                        // The avatar widget is bound only when the image list is
                                        // non-null.
                                        if (homworkWeekdetail.completed_student_image_url != null) {
                                            usersWidgetWeek.setTotalNumber(homworkWeekdetail.completed_student_num)
                                            usersWidgetWeek.bind(homworkWeekdetail.completed_student_image_url)
                                        }
                                        val s = String.format(
                                            Locale.CHINA, "共有%d位同学参加了作业",
                                            homworkWeekdetail.joined_homework_students?.size ?: 0
                                        )
                                        tvCody.text = s
                                    } else {
                                        tvSay.text = String.format(
                                            Locale.CHINA, "共有%d位同学参加了作业",
                                            homworkWeekdetail.joined_homework_students?.size ?: 0
                                        )
                                        usersWidgetWeek.visibility = View.GONE
                                        tvCody.visibility = View.GONE
                                    }
                                    // Each joined student's string form is joined with "/" into
                                    // one line.
                                    tvNick.text =
                                        homworkWeekdetail.joined_homework_students?.joinToString(separator = "/")
                                }
                            }
                        }
                    }
                    is ResultState.Error -> {
                        toastShort(result.msg)
                    }
                    is ResultState.Loading -> {}
                }
            }
        }
        // The clock-info stream is subscribed without a main-thread switch, so its handlers run on
        // whatever scheduler the stream emits on.
        val clockInfoDisposable = NetworkApi.getInstance().hwClockInfo.subscribe(
            PunchMonthResultHandler(viewModel),
            ErrorReporter(viewModel)
        )
        viewModel.disposables.add(clockInfoDisposable)
        // The week-detail stream is switched to the Android main thread before its handlers run.
        val weekDetailDisposable = NetworkApi.getInstance().homeworkWeekDetail
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                HwWeekDetailCallback(viewModel),
                LaunchErrorHandler(viewModel)
            )
        viewModel.disposables.add(weekDetailDisposable)
    }

    override fun setListeners() {
        with(binding) {
            imageView3.setOnClickListener { finish() }
            clLevel.setDebouncedClickListener {
                startActivity(
                    Intent(
                        this@HwPunchActivity,
                        HwPunchRankActivity::class.java
                    )
                )
            }
            // Opens the daily list for yesterday, computed from the current local date.
            tvDailyStats.setDebouncedClickListener {
                val yesterdayDay: Calendar = Calendar.getInstance()
                yesterdayDay.time = Date()
                yesterdayDay.add(Calendar.DATE, -1)
                // Yesterday is formatted as yyyy-MM-dd, e.g. a day before the 1st of a month rolls
                // back into the previous month.
                val dateTime = DateUtil.format2(yesterdayDay.timeInMillis, "yyyy-MM-dd")
                val intent = Intent(
                    this@HwPunchActivity,
                    HwPunchDailyListActivity::class.java
                )
                // The receiving activity reads the date under this exact key, so both sides must
                // match.
                intent.putExtra("hw.finish.date", dateTime)
                startActivity(intent)
            }
            askForLeave.setDebouncedClickListener {
                WebActivity.start(
                    this@HwPunchActivity,
                    NetworkApi.getInstance().studentAskForLeaveUrl
                )
            }
        }
    }
}
