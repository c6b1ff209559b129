/*
 * Backs the prescription fragment. loadPrescriptions fetches exercise prescriptions, caches them
 * by day string, tells the fragment to refresh, then sends each day's status code to the
 * fragment's date adapter. getSelectedPrescription reads that cache through selectedDate, which
 * also titles the share card that sharePrescription builds before starting PunchActivity.
 * playRxItem launches a drill directly from drillsById, or fetches it first through
 * PlayDrillCallback. Each request is observed on the main thread and kept in disposables.
 */
package com.bravevik.app.ui.homework

import android.text.TextUtils
import android.util.ArrayMap
import app.calendar.CalendarDay
import app.stats.ScoreRecord
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp.ExercisePrescription
import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp.RxItem
import com.fenratia.gkid.network.homework.HomeworkPrescriptionShareRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BasePresenter
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gsport.ui.base.ActionDispatcher
import com.bravevik.app.ui.calendar.PunchActivity
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.DrillActivityHelper
import com.bravevik.app.utils.UiUtils.parseDateParts
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeworkPrescriptionPresenter(frag: HwPrescriptionFragment) : BasePresenter(frag) {

    internal val homeworkFragment: HwPrescriptionFragment = frag
    /**
     * Keyed by "yyyy-MM-dd" strings built in loadPrescriptions; a second prescription on the same
     * day replaces the first.
     */
    private val prescriptionsByDate = ArrayMap<String, ExercisePrescription?>()
    /**
     * playRxItem checks this first and launches without a network request when the drill id is
     * present.
     */
    internal val drillsById = ArrayMap<String, BaseDrill>()

    /**
     * Starts as "portrait" and takes the cached drill's orientation each time playRxItem launches
     * one.
     */
    internal var orientation: String = "portrait"

    /**
     * Drives both the cache lookup in getSelectedPrescription and the month/day title of the share
     * card.
     */
    var selectedDate: CalendarDay? = null

    //加载处方数据
    fun loadPrescriptions(ki_id: BaseDrill?) {

        // A failed result toasts its msg, a stream error toasts the exception message, and a
        // success with null data returns before the fragment is updated.
        NetworkApi.getInstance().homeworkPrescription
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onResult@{
                if (it.isSuccess) {
                    //获取处方集合
                    val prescriptions = it.data?.exercise_prescriptions ?: return@onResult
                    //格式化数据，取出开始时间
                    for (i in prescriptions.indices) {
                        // Each start_time is parsed and re-formatted with the same pattern, so the
                        // cache key is rebuilt through DateUtil in "yyyy-MM-dd" form.
                        val current = prescriptions[i]
                        //date的作用：后续刷新日历表标记
                        val date = DateUtil.parseTime(
                            current.start_time,
                            "yyyy-MM-dd"
                        )//格式化日期
                        //将处方存入缓存prescriptionsByDate
                        prescriptionsByDate[DateUtil.format2(
                            date,
                            "yyyy-MM-dd"
                        )] = current
                    }
                    // Runs before the date statuses are merged, and also when the cache ends up
                    // empty.
                    homeworkFragment.updatePrescription(ki_id)
                    //设置日期Adapter
                    if (!prescriptionsByDate.isEmpty()){
                        //用于暂存日期的hash表，所有日期
                        val map = HashMap<String?, CalendarDay>()
                        //循环遍历处方结果集
                        prescriptionsByDate.entries.iterator().forEach { ag_entry ->
                            //获取每条处方
                            val pres = ag_entry.value

                            //该变量用于标记本条处方的状态
                            var status = when {
                                //1、pres是空
                                pres == null ->0
                                //2、本条处方完成
                                HwTaskUtils.isTaskDone(pres.status) ->1
                                //3、今日可完成
                                "can_do_today"==pres.can_do_status ->2
                                //4、今日可补做
                                "can_do_remedy"==pres.can_do_status ->3
                                else ->-1
                            }

                            // The key must split into at least three numbers, used as year, month
                            // and day; fewer yields null, and that day is left out of the map.
                            val day = parseDateParts(ag_entry.key)
                                ?.let{ ag_date-> if (ag_date.size >= 3) CalendarDay(ag_date[0], ag_date[1], ag_date[2])
                                else null
                                }
                            day?.let {
                                it.status = status;
                                // Keyed by CalendarDay.formatDate(), so equal days collapse into one
                                // entry and the date strip finds them by its own days.
                                map[it.formatDate()] = it
                            }
                        }
                        // The adapter gets the map only once every cached day has a status.
                        homeworkFragment.dateAdapter.mergeStatuses(map)
                    }
                } else {
                    AppCommonUtils.showToast(it.msg)
                }
            }, { AppCommonUtils.showToast(it.message) })
            .let { disposables.add(it) }
    }

    // 分享
    fun sharePrescription(prescriptionId: String) {
        // Builds a ScoreRecord share card from the response; a failed or data-less response shows
        // a toast instead.
        NetworkApi.getInstance().getHomeworkPrescriptionShare(prescriptionId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rsp: HomeworkPrescriptionShareRsp ->
                if (rsp.isSuccess && rsp.data != null) {
                    val data = ScoreRecord()
                    data.rank = 2
                    data.title = "" + selectedDate?.month + '月' + selectedDate?.day + '日'
                    data.subtitle = rsp.data?.week_info
                    data.total = rsp.data?.rx_item_count
                    var duration = rsp.data!!.rx_duration
                    // The duration arrives in milliseconds and null counts as 0, so 3,725,000 ms
                    // gives 3725 s, which is 1 h 2 min 5 s and the label "1:2:05", while 45,000 ms
                    // gives "0:45"; only seconds are zero-padded.
                    duration = if (duration == null) 0 else duration / 1000
                    val hour = duration / 3600
                    val minute = duration % 3600 / 60
                    val sec = duration % 60
                    val sb = StringBuilder()
                    if (hour > 0) {
                        sb.append("$hour:")
                    }
                    sb.append("$minute:")
                    if (sec < 10) {
                        sb.append("0")
                    }
                    sb.append(sec)
                    data.label = sb.toString()
                    data.count = rsp.data!!.rx_success_count
                    val builder = StringBuilder()
                    // Names are joined as "A / B / " and the last three characters are cut off to
                    // give "A / B"; a note of three characters or fewer is not set.
                    if (rsp.data!!.drills_info != null && rsp.data!!.drills_info!!.size > 0) {
                        for (dri_name in rsp.data!!.drills_info!!) {
                            builder.append("$dri_name / ")
                        }
                        if (builder.length > 3) data.note =
                            builder.substring(0, builder.length - 3)
                    }
                    // The clock-in level goes into score, the current score into duration and the
                    // upgrade threshold into maxScore, and PunchActivity reads them in these
                    // fields.
                    data.score = rsp.data?.homework_clockin_info?.clockin_level
                    data.duration = rsp.data?.homework_clockin_info?.user_current_score
                    data.maxScore = rsp.data?.homework_clockin_info?.level_upgrade_score
                    // requireActivity throws if the fragment is no longer attached when the
                    // response arrives.
                    PunchActivity.Starter.start(homeworkFragment.requireActivity(), data)
                } else {
                    AppCommonUtils.showToast(rsp.msg)
                }
            }, { AppCommonUtils.showToast(it.message) })
            .let { disposables.add(it) }
    }

    //获取当前选中的处方数据
    fun getSelectedPrescription(): ExercisePrescription? {
        //日历控件获取当前选中的日期
        return prescriptionsByDate.get(selectedDate?.formatDate())
    }

    /**
     * Launches the drill named by rx_item: directly from the cache, or after a fetch when it is
     * missing.
     */
    fun playRxItem(ki_id: BaseDrill?, rx_item: RxItem?) {
        //获取处方的规则
        var rx_proto = rx_item?.rx_proto ?: return
        //获取视频ID
        var ki_id_string = rx_proto.drill_id
        //在缓存中获取视频信息
        var base_ki_id = drillsById.get(ki_id_string)

        var item_id_int = try {
            rx_item.item_id ?: 0
        }catch (e:java.lang.Exception){
            0
        }

        // A null or zero item_id ends the call, because the id is needed as the event_id.
        if (item_id_int == 0) {
            return
        } else {
            // The cached BaseDrill is changed in place, so these event fields stay set on it for
            // later reads from drillsById.
            if (base_ki_id!=null){
                orientation = base_ki_id.orientation
                base_ki_id.event_id = item_id_int.toString()
                base_ki_id.event_type = "exercise_prescription"
                base_ki_id.progress_mills = 6000L
                // The previous drill's name, playing type and orientation are copied across; a
                // null ki_id clears them so values from an earlier launch do not carry over.
                if (ki_id!=null){
                    base_ki_id.last_drill_id = ki_id.name
                    base_ki_id.last_playing_type = ki_id.playing_type
                    base_ki_id.last_orientation = ki_id.orientation
                }else{
                    base_ki_id.last_drill_id = null
                    base_ki_id.last_playing_type = null
                    base_ki_id.last_orientation = null
                }
                DrillActivityHelper.launchDrill(homeworkFragment.requireActivity() as BaseActivity,
                    base_ki_id, 0)
            }else if (ki_id_string != null){
                if (!TextUtils.isEmpty(ki_id_string)){
                    // The fetched drill is handed to PlayDrillCallback with the same id, item_id
                    // and previous drill, and errors go to HwListErrorHandler.
                    NetworkApi.getInstance().getPlayDrill(ki_id_string)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ActionDispatcher(5,PlayDrillCallback(this,ki_id_string!!,item_id_int!!,ki_id)),
                            HwListErrorHandler)
                        .let { disposables.add(it) }
                }else{
                    AppCommonUtils.showToast("缺少作业数据！")
                }
            }
        }
    }

    /** Keeps d until the fragment is destroyed, like the presenter's own requests. */
    fun addDisposable(d: io.reactivex.disposables.Disposable) {
        disposables.add(d)
    }
}
