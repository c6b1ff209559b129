/*
 * Shows last week's homework check-in statistics: a calendar strip of the week's days, punch
 * counts and rates, score figures and three stat values. findViews binds the views and gives the
 * calendar adapter last week's dates. When the network is connected, it then requests the week
 * detail, observed on the main thread. A successful response with data fills the views, shows the
 * three containers and marks check-in days through setHighlights. A failed response, missing data
 * or an error hides the containers. The view fields are null until findViews runs, and the
 * response handlers reach them through safe calls.
 */
package com.bravevik.app.ui.homework

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarAdapter
import app.calendar.CalendarDay
import app.databinding.StatsBase
import com.fenratia.gkid.utils.NetworkUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.HwWeekDetailRsp
import com.fenratia.gkid.ui.base.ViewBindingFragment
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gsport.ui.base.RouteConsumer
import com.bravevik.app.R
import com.bravevik.app.utils.UiUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class WeekStatsFragment : ViewBindingFragment<StatsBase>(WeekStatsBindingInflater) {

    /**
     * Inflates the StatsBase binding used as this fragment's root.
     */
    object WeekStatsBindingInflater : (LayoutInflater) -> StatsBase {
        override fun invoke(inflater: LayoutInflater): StatsBase =
            StatsBase.inflate(inflater)
    }

    /**
     * View references filled by id in findViews; the names don't all match the ids: containerA
     * holds R.id.sportsLayout and containerC holds R.id.containerA.
     */
    internal var progressBar: ProgressBar? = null
    internal var containerC: View? = null
    internal var containerA: View? = null
    internal var titleView: TextView? = null
    internal var subtitleView: TextView? = null
    internal var progressA: ProgressBar? = null
    internal var valueView: TextView? = null
    internal var labelView: TextView? = null
    internal var progressB: ProgressBar? = null
    internal var containerB: View? = null
    internal var statViewA: TextView? = null
    internal var statViewB: TextView? = null
    internal var statViewC: TextView? = null
    internal var recyclerView: RecyclerView? = null
    /**
     * Calendar adapter for the week strip; findViews sets its days and setHighlights merges its
     * statuses.
     */
    private val highlightAdapter: CalendarAdapter = CalendarAdapter(null)

    /**
     * Marks each of last week's days 1 when its formatDate string is in dates, else -1, and merges
     * the result into the strip; null or empty dates mark every day -1. Example: dates [D1, D3]
     * over a week D1..D7 gives 1 for D1 and D3 and -1 for the other five days.
     */
    fun setHighlights(dates: List<String?>?) {
        val statuses = HashMap<String?, CalendarDay>()
        val weekDates = HwTaskUtils.getLastWeekDates()
        for (i in weekDates) {
            // Calendar cell state: 1 checked in, -1 missed
            val status = if (dates != null && !dates.isEmpty() && dates.contains(i.formatDate())) {
                1
            } else {
                -1
            }
            // The day is rebuilt from its formatted string; a string giving fewer than three parts
            // is skipped and gets no status.
            val day = UiUtils.parseDateParts(i.formatDate())
                .takeIf { it != null && it.size >= 3 }
                ?.let { CalendarDay(it[0], it[1], it[2]) }
                ?.apply { this.status = status }
            day?.let {
                // Keys here use CalendarDay.toString, unlike the formatDate keys
                // GymHomeworkPresenter passes to mergeStatuses.
                statuses[day.toString()] = day
            }
        }
        highlightAdapter.mergeStatuses(statuses)
    }

    override fun findViews(rootView: View) {
        super.findViews(rootView)
        // calendarList comes from the binding, while the other views are looked up by id in
        // rootView.
        val calendarList = binding.calendarList
        calendarList.adapter = highlightAdapter
        highlightAdapter.setDays(HwTaskUtils.getLastWeekDates())
        progressBar = rootView.findViewById(R.id.progressBar)
        containerA = rootView.findViewById<View>(R.id.sportsLayout)
        containerC = rootView.findViewById(R.id.containerA)
        titleView = rootView.findViewById<TextView>(R.id.title)
        subtitleView = rootView.findViewById<TextView>(R.id.subtitle)
        progressA = rootView.findViewById(R.id.numberProgress)
        valueView = rootView.findViewById<TextView>(R.id.value)
        containerB = rootView.findViewById<View>(R.id.containerB)
        labelView = rootView.findViewById<TextView>(R.id.label)
        progressB = rootView.findViewById(R.id.focusProgress)
        statViewA = rootView.findViewById<TextView>(R.id.numberView)
        statViewB = rootView.findViewById<TextView>(R.id.focusView)
        statViewC = rootView.findViewById<TextView>(R.id.sportsView)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        // Horizontal list laid out from the start edge.
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).apply {
            stackFromEnd = false
        }
        // The request is sent only when NetworkUtils.isNetworkConnected(context) holds. Otherwise the progress bar and
        // containers keep their layout visibility.
        if (NetworkUtils.isNetworkConnected(context)) {
            progressBar!!.visibility = View.VISIBLE
            addDisposable(
                NetworkApi.getInstance().homeworkWeekDetail
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RouteConsumer(7) { rsp: HwWeekDetailRsp ->
                        progressBar?.visibility = View.GONE
                        // Read once so the null check smart-casts (data is a mutable property).
                        val data = rsp.data
                        if (rsp.isSuccess && data != null) {
                            containerA?.visibility = View.VISIBLE
                            // The title shows the week range as MM.dd~MM.dd, built from startTime
                            // and endTime.
                            val titleText = "体能打卡${DateUtil.format2(data.startTime, "MM.dd")}~${
                                DateUtil.format2(
                                    data.endTime,
                                    "MM.dd"
                                )
                            }"
                            titleView?.text = titleText
                            subtitleView?.text = "已打卡${data.punchOk}天, 未打卡${data.punchNo}天"
                            progressA?.apply {
                                progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_horizontal_n1)
                                // Scaled by 100 and truncated by toInt: a punchRate of 0.857 gives
                                // progress 85.
                                progress = (data.punchRate * 100).toInt()
                            }
                            valueView?.text = "获得数值${data.numScore}"
                            progressB?.apply {
                                progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_horizontal_n2)
                                progress = (data.numScoreStar * 100).toInt()
                            }
                            // Unlike the progress value, the label shows the scaled value without
                            // toInt.
                            labelView?.text = (data.numScoreStar * 100).toString() + "%星星获得数值"
                            containerB?.visibility = View.VISIBLE
                            statViewA?.text = data.numProgress.toString()
                            statViewB?.text = data.attention.toString()
                            statViewC?.text = data.sports.toString()
                            containerC?.visibility = View.VISIBLE
                            // checkinDate is split on commas, and each piece is matched against
                            // the week's formatDate strings, so "D1,D3" marks those two days.
                            val dates = data.checkinDate.split(",")
                            setHighlights(dates)
                            // Returning here skips the hiding below, which runs only for a failed
                            // response or missing data.
                            return@RouteConsumer Unit
                        }
                        containerA?.visibility = View.GONE
                        containerB?.visibility = View.GONE
                        containerC?.visibility = View.GONE
                    }, ActivityRouteConsumer(6) {
                        // Error path: the loading bar and all three containers are hidden.
                        progressBar?.visibility = View.GONE
                        containerA?.visibility = View.GONE
                        containerB?.visibility = View.GONE
                        containerC?.visibility = View.GONE
                    })
            )
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
