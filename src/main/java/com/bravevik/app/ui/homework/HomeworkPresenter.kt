/*
 * Drives the homework screen. It turns each day's homework releases into calendar-day markers for
 * the fragment's day adapter. It also opens a drill for a chosen homework, either at once from the
 * drillsById cache or after fetching the drill intro. Network results are observed on the main
 * thread, and each subscription is added to disposables, the same set that addDisposable feeds.
 * openHomework overwrites orientation, and loadPunchShare reads selectedDate, so both depend on
 * presenter state set around the call.
 */
package com.bravevik.app.ui.homework

import android.text.TextUtils
import app.calendar.CalendarDay
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.DrillExtraInfo
import com.fenratia.gkid.network.home.HwDetailRspV4
import com.fenratia.gkid.ui.base.BasePresenter
import com.bravevik.app.ui.calendar.PunchActivity
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.UiUtils
import com.bravevik.app.utils.DrillActivityHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.stats.ScoreRecord
import java.util.HashMap

class HomeworkPresenter(frag: HomeworkFragment) : BasePresenter(frag) {

    var pendingRefresh: Boolean
    var orientation: String
    var autoRotate: Boolean
    var ready: Boolean
    val fragment: HomeworkFragment = frag

    var pageAdapter: HomeworkListAdapter?
    var selectedDate: CalendarDay? = null

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    val dayMillis = 24 * 60 * 60 * 1000L
    /**
     * Keyed by the same formatted date string that updateDateStatuses builds with formatDate, so a
     * key in any other format finds no releases and that day gets status 0.
     */
    val releasesByDate: HashMap<String, MutableList<HwDetailRspV4.DataBean.ReleaseBean>> = HashMap()
    /**
     * Drills already known by id; a hit lets openHomework launch at once without a getDrillIntro
     * request.
     */
    val drillsById: HashMap<String, BaseDrill> = HashMap()

    /**
     * Both "done" and "delayed_done" count as finished; null or any other status does not.
     */
    fun isDoneStatus(status: String?): Boolean {
        return "done" == status || "delayed_done" == status
    }

    fun isDone(bean: HwDetailRspV4.DataBean.ReleaseBean?): Boolean {
        if (bean == null) {
            return false
        }
        return isDoneStatus(bean.status)
    }

    /**
     * Computes one status per shown day and merges them into the day adapter: 0 for no releases, 1
     * when every release is done, 2 when some open release can be done today, 3 when the best open
     * release can only be done as a remedy, and -1 otherwise. When the adapter has no days yet, it
     * falls back to the current week.
     */
    fun updateDateStatuses() {
        val homeworkFragment = this.fragment
        val datesInWeek = homeworkFragment.dayAdapter.days.takeIf { it.isNotEmpty() }
            ?: HwTaskUtils.getCurrentWeekDates()
        val updatedMap = HashMap<String?, CalendarDay>()

        for (dateItem in datesInWeek) {
            val dateKey = dateItem.formatDate()
            val releases = releasesByDate[dateKey]

            var status = 0
            if (!releases.isNullOrEmpty()) {
                var doneCount = 0
                // -1 stays when open work can be done neither today nor as a remedy
                status = -1

                // The order of releases doesn't change the result, because 2 wins over 3 and 3
                // wins over -1. Example: [done, remedy, today] gives doneCount 1 and status -1 → 3
                // → 2.
                for (release in releases) {
                    if (isDone(release)) {
                        doneCount++
                        continue
                    }
                    if (status == -1) {
                        if (release.can_do_status == "can_do_today") {
                            status = 2
                        } else if (release.can_do_status == "can_do_remedy") {
                            status = 3
                        }
                    } else if (status == 3 && release.can_do_status == "can_do_today") {
                        status = 2
                    }
                }

                // Overrides whatever the open-work pass chose; [done, done] gives doneCount 2 ≥
                // size 2, so status 1.
                if (doneCount >= releases.size) {
                    status = 1
                }
            }

            // A date whose key can't be split into at least three parts produces no model and is
            // left out of the merge.
            val dayModel = UiUtils.parseDateParts(dateKey)?.takeIf { it.size >= 3 }?.let {
                CalendarDay(it[0], it[1], it[2]).apply {
                    this.status = status
                    this.inReview = releases?.any { item -> item != null && item.is_checking } ?: false
                    // Review wins over redo: a day with both flags set shows only inReview.
                    this.needsRedo = !this.inReview && (releases?.any { item -> item != null && item.is_cheat_redo } ?: false)
                }
            }

            if (dayModel != null) {
                updatedMap[dayModel.formatDate()] = dayModel
            }
        }

        homeworkFragment.dayAdapter.mergeStatuses(updatedMap)
    }

    companion object {
        @JvmStatic
        fun hasAiAntiCheat(): Boolean {
            val rsp = NetworkApi.getInstance().loginRsp
            return rsp?.data?.user_school_info?.isHomeworkAiCheat == true
        }
    }

    fun applyAntiCheat(drill: BaseDrill) {
        // Keeps an existing extra-info object so its other fields survive. Only the two anti-cheat
        // fields are overwritten, and the object is assigned back in case it was newly created.
        val info = drill.extraInfo ?: DrillExtraInfo()
        info.aiAntiCheatMode = hasAiAntiCheat()
        info.antiCheatFrameMills = FrameDroppingHelper.getValidFrameDroppingTimes(fragment.context, drill)
        drill.extraInfo = info
    }

    fun loadHomeworkDetail() {
        // Results reach LoadHomeworkCallback on the main thread, and errors go to
        // LoadHomeworkErrorHandler.
        val observable = NetworkApi.getInstance().getHomeworkDetail(0).observeOn(
            AndroidSchedulers.mainThread()
        )
        val d = observable.subscribe(
            LoadHomeworkCallback(this),
            LoadHomeworkErrorHandler
        )
        disposables.add(d)
    }

    fun openHomework(drill: BaseDrill?, bean: HwDetailRspV4.DataBean.ReleaseBean.HomeworkBean?) {
        // A null bean throws here; a bean without homework_proto opens nothing.
        val homeworkProto = bean!!.homework_proto ?: return
        val drillId = homeworkProto.drill_id
        val base = drillsById[drillId]

        if (base != null) {
            val drillObj = base
            orientation = drillObj.orientation
            drillObj.homework_id = bean.homework_id
            // Every launch from the cache resets progress to 6000 ms.
            drillObj.progress_mills = 6000L
            applyAntiCheat(drillObj)

            // The previous drill, if any, is recorded on the launched one. Without one, the three
            // fields are cleared so values from an earlier launch of this same cached object don't
            // carry over.
            if (drill != null) {
                drillObj.last_drill_id = drill.name
                drillObj.last_playing_type = drill.playing_type
                drillObj.last_orientation = drill.orientation
            } else {
                drillObj.last_drill_id = null
                drillObj.last_playing_type = null
                drillObj.last_orientation = null
            }

            DrillActivityHelper.launchDrill(
                fragment.requireActivity() as com.fenratia.gkid.ui.base.BaseActivity,
                drillObj,
                0
            )
            return
        }

        // A null drill_id does nothing, and an empty one shows a toast. Any other id fetches the
        // intro, which DrillIntroHandler receives together with the homework id and the previous
        // drill.
        if (drillId != null) {
            val homeworkId = bean.homework_id
            if (TextUtils.isEmpty(drillId)) {
                AppCommonUtils.showToast("缺少作业数据！")
            } else {
                val d = NetworkApi.getInstance().getDrillIntro(drillId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    DrillIntroHandler(
                        this, drillId, homeworkId, drill
                    ),
                    ErrorToastHandler
                )
                disposables.add(d)
            }
        }
    }

    fun loadPunchShare(id: Int) {
        // -1 means no usable id, so the request is skipped and the failure toast shown.
        if (id == -1) {
            AppCommonUtils.showToast("获取分享信息失败")
            return
        }

        val d = NetworkApi.getInstance().getPunchHomeworkShare(java.lang.String.valueOf(id)).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            { rsp ->
                if (rsp.isSuccess) {
                    val data = rsp.data
                    if (data != null) {
                        val shareInfo = ScoreRecord()
                        shareInfo.rank = 2
                        shareInfo.title = selectedDate?.month.toString() + "月" + selectedDate?.day.toString() + "日"
                        shareInfo.subtitle = data.week_info
                        shareInfo.total = data.homework_repeats

                        // The duration is treated as milliseconds and split into hours (min),
                        // minutes (sec) and seconds (secVal). Example: 3,725,000 ms → 3725 s →
                        // "1:2:05". With 65,000 ms it gives "1:05": no hour part, and minutes are
                        // never zero-padded.
                        val homeworkDuration = data.homework_duration!!
                        val seconds = homeworkDuration.toInt() / 1000
                        val min = seconds / 3600
                        val sec = seconds % 3600 / 60
                        val secVal = seconds % 60

                        val builder = StringBuilder()
                        if (min > 0) {
                            builder.append("$min:")
                        }
                        builder.append("$sec:")
                        if (secVal < 10) {
                            builder.append("0")
                        }
                        builder.append(secVal)
                        shareInfo.label = builder.toString()

                        shareInfo.count = data.homework_count
                        val builder4 = StringBuilder()
                        val drillsInfo = data.drills_info
                        // Items are joined with " / " and the trailing separator is cut off:
                        // ["A","B"] → "A / B / " → "A / B". If the built text is 3 characters or
                        // fewer, note stays unset.
                        if (!drillsInfo.isNullOrEmpty()) {
                            drillsInfo.forEach { item ->
                                builder4.append(item + " / ")
                            }
                            if (builder4.length > 3) {
                                shareInfo.note = builder4.substring(0, builder4.length - 3)
                            }
                        }

                        shareInfo.score = rsp.data?.homework_clockin_info?.clockin_level
                        shareInfo.duration = rsp.data?.homework_clockin_info?.user_current_score
                        shareInfo.maxScore = rsp.data?.homework_clockin_info?.level_upgrade_score
                        PunchActivity.Starter.start(fragment.requireActivity(), shareInfo)
                    }
                }
            },
            {
                AppCommonUtils.showToast("获取分享信息失败")
            }
        )
        disposables.add(d)
    }

    /**
     * Lets code outside this class add its subscriptions to the presenter's disposables.
     */
    fun addDisposable(d: io.reactivex.disposables.Disposable) {
        disposables.add(d)
    }

    /**
     * Defaults: portrait, auto-rotate on, ready, no pending refresh, and no page adapter until one
     * is assigned.
     */
    init {
        this.autoRotate = true
        this.orientation = "portrait"
        this.pendingRefresh = false
        this.ready = true
        this.pageAdapter = null
    }
}
