/*
 * Loads gym homework releases, indexes them by calendar date and drives the gym fragment's
 * homework, practice, punch and calendar views from that index. loadReleases fetches the releases,
 * observed on the main thread, fills releaseMap with up to three date keys per release, then calls
 * refreshUi. refreshUi shows or hides the sections based on the view model's current release. It
 * fills the homework adapter from the release found for this presenter's selectedDate, and pushes
 * one status per mapped date to the calendar adapter. Because refreshUi reads releaseMap, it
 * reflects only releases loaded before the call.
 */
package com.bravevik.app.ui.homework

import android.text.format.DateUtils
import android.view.View
import app.calendar.CalendarDay
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.HomePracticeListRsp
import com.fenratia.gkid.network.home.GymRsp
import com.fenratia.gkid.ui.base.BasePresenter
import com.fenratia.gkid.utils.DateUtil
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.UiUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class GymHomeworkPresenter(frag: GymFragment) : BasePresenter(frag) {

    val fragment: GymFragment = frag
    /**
     * Date whose release getCurrentRelease returns and refreshUi uses for the homework list; null
     * means no release.
     */
    var selectedDate: CalendarDay? = null
    var practices: ArrayList<HomePracticeListRsp.DataBean.HomePractice> = ArrayList()

    /**
     * Maps a yyyy-MM-dd string to the release listed on that day; a later release for the same day
     * replaces the earlier one.
     */
    val releaseMap = HashMap<String, GymRsp.Release>()
    val homeworkAdapter = HomeworkAdapter()
    val practiceAdapter = PracticeListAdapter()

    fun refreshUi() {

        val release: GymRsp.Release? = getCurrentRelease()

        fragment.binding.let {
            // Two lookups: release comes from this presenter's selectedDate and feeds the homework
            // list and time window, while ru comes from the view model and decides which sections
            // are visible.
            val ru = fragment.viewModel.getCurrentRelease()
            if (ru != null) {
                // The punch button shows only when the view model's selected day is today or
                // yesterday and its release is done or delayed_done; with no selected day, 0L is
                // checked instead.
                val flag = DateUtil.isTodayOrYesterday(fragment.viewModel.selectedDate?.getTimeMillis() ?: 0L)
                if (flag && (ru.status == "done" || ru.status == "delayed_done")) {
                    it.punchContainer.visibility = View.VISIBLE
                    val punchListener = PunchClickListener(fragment)
                    it.punchButton.setOnClickListener(punchListener)
                } else {
                    it.punchContainer.visibility = View.GONE
                }
                it.usersWidget.visibility = View.VISIBLE
                it.usersWidget.bind(ru.completion_patten_users)
                it.homeworkContainer.visibility = View.VISIBLE
                it.practiceContainer.visibility = View.VISIBLE
            } else {
                it.homeworkContainer.visibility = View.GONE
                it.usersWidget.visibility = View.GONE
                it.practiceContainer.visibility = View.GONE
                it.punchContainer.visibility = View.GONE
                it.usersWidget.bind(null)
            }
        }
        fragment.dataLoaded = true
        fragment.updateEmptyView()
        // The time window carries the release's can_do_status as title plus its start and expire
        // times; with no release only a null title is set.
        val timeWindow = HomeworkRecord()
        timeWindow.title = release?.can_do_status
        if (release != null) {
            timeWindow.startTime = DateUtil.parseTime(release.start_time, "yyyy-MM-dd HH:mm:ss")
            timeWindow.endTime = DateUtil.parseTime(release.expire_time, "yyyy-MM-dd HH:mm:ss")
        }
        val homeworkList = release?.homeworks
        homeworkAdapter.timeWindow = timeWindow
        val homeworks = homeworkAdapter.homeworks
        // The adapter's own list is cleared and refilled in place, so a missing release leaves the
        // homework list empty.
        homeworks.clear()
        if (homeworkList != null) {
            homeworks.addAll(homeworkList)
        }
        homeworkAdapter.notifyDataSetChanged()
        val statusMap = HashMap<String?, CalendarDay>()
        for ((key, value) in releaseMap) {
            // Calendar cell state: 1 done, 2 due today, 3 can still be made up, -1 none
            var status = -1
            // Done states win over can_do_status; for example, status delayed_done with
            // can_do_today maps to 1, not 2.
            if (value.status == "done" || value.status == "delayed_done") {
                status = 1
            } else if (value.can_do_status == "can_do_today") {
                status = 2
            } else if (value.can_do_status == "can_do_remedy") {
                status = 3
            }
            // Keys that don't split into at least three date parts are skipped and get no calendar
            // status.
            val parts = UiUtils.parseDateParts(key)
            if (parts != null && parts.size > 2) {
                val day = CalendarDay(parts[0], parts[1], parts[2])
                day.status = status
                // Statuses are keyed by formatDate of the parsed day before being merged into the
                // calendar adapter.
                statusMap[day.formatDate()] = day
            }
        }
        fragment.adapter.mergeStatuses(statusMap)
    }

    fun loadReleases() {
        val observable = NetworkApi.getInstance().gymnastics
            .observeOn(AndroidSchedulers.mainThread())
        val onSuccess = { r: GymRsp ->
            fragment.binding.loadingView.visibility = View.GONE

            if (r.isSuccess) {
                r.data?.releases?.let { releases ->
                    // A release is listed under its start day and the next two days that end before it expires
                    releases.forEach {
                        val start = DateUtil.parseTime(it.start_time, "yyyy-MM-dd HH:mm:ss")
                        val end = DateUtil.parseTime(it.expire_time, "yyyy-MM-dd HH:mm:ss")
                        val firstDate = DateUtil.format2(start, "yyyy-MM-dd")
                        releaseMap[firstDate] = it
                        // Example: a release starting at 10:00 on day D and expiring at 09:00 on
                        // D+2 gets keys D and D+1, because D+2 at 10:00 is not before the expiry.
                        var currentTime = start + DateUtils.DAY_IN_MILLIS
                        if (currentTime < end) {
                            val secondDate = DateUtil.format2(currentTime, "yyyy-MM-dd")
                            releaseMap[secondDate] = it
                        }
                        currentTime += DateUtils.DAY_IN_MILLIS
                        if (currentTime < end) {
                            val secondDate = DateUtil.format2(currentTime, "yyyy-MM-dd")
                            releaseMap[secondDate] = it
                        }
                    }
                    // refreshUi runs only when the response succeeds and carries a non-null
                    // release list; otherwise only the loading view is hidden.
                    refreshUi()
                }
            }
        }
        val onError = { x: Throwable ->
            fragment.binding.loadingView.visibility = View.GONE
            AppCommonUtils.showToast(x.localizedMessage)
        }
        // The subscription is kept in the inherited disposables collection.
        val disposable = observable.subscribe(onSuccess, onError)
        disposables.add(disposable)
    }

    /**
     * Returns null when no date is selected or no release is mapped to that date.
     */
    fun getCurrentRelease(): GymRsp.Release? = selectedDate?.formatDate()?.let { releaseMap[it] }

}
