/*
 * Turns a homework detail response into HomeworkPresenter state: a strict-mode flag, a map from
 * "yyyy-MM-dd" day keys to the releases covering each day, and a one-time cheat notice. The
 * response's strict mode decides whether yesterday's releases are scanned for flagged homework
 * while days are grouped. After grouping, a pending releaseId on the presenter's fragment is
 * looked up among the grouped days and then cleared; without one, the selected day is reloaded.
 * updateDateStatuses runs last.
 */
package com.bravevik.app.ui.homework

import android.os.Bundle
import com.fenratia.gkid.network.home.HwDetailRspV4
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.utils.UiUtils

/**
 * 回调：重建按日分组的作业数据
 */
class LoadHomeworkCallback(private val f: HomeworkPresenter) :
    Function1<HwDetailRspV4, Unit> {

    override fun invoke(hwDetailRsp: HwDetailRspV4) {
        val code = hwDetailRsp.code
        val msg = hwDetailRsp.msg
        LogUtils.info(
            "HwListFragment",
            "loadHomework code: $code msg: $msg homeworkId: ${f.fragment.releaseId}"
        )
        val data = hwDetailRsp.data
        // A failed response or null data returns before any state changes, so releasesByDate and
        // the date statuses keep their previous values.
        if (!hwDetailRsp.isSuccess || data == null) return

        // Strict mode is on only when homework_mode equals "strict"; the same flag sets the
        // adapter's cheatingCheck and gates the cheat search below.
        f.pendingRefresh = data.homework_mode == "strict"
        f.pageAdapter?.cheatingCheck = f.pendingRefresh
        f.fragment.scheduleMiteRexCheck()

        // Null releases returns after the mode flags are set but before releasesByDate is cleared,
        // so the old grouping stays and the jump handling and updateDateStatuses are skipped.
        val releases = data.releases ?: return
        f.releasesByDate.clear()
        var hasCheating = false
        var cheatingHomeworkId = -1L
        for (releaseBean in releases) {
            if (releaseBean == null) continue
            val startTime = DateUtil.parseTime(releaseBean.start_time, "yyyy-MM-dd HH:mm:ss")
            val expireTime = DateUtil.parseTime(releaseBean.expire_time, "yyyy-MM-dd HH:mm:ss")
            // t moves from start_time in whole-day steps while it stays before expire_time, so a
            // release is filed under every day it spans. A release from 08:00 on one day to 08:00
            // two days later lands under that day and the next, but not the third, because the end
            // is exclusive. A start at or after expiry adds nothing.
            var t = startTime
            while (t < expireTime) {
                // 在昨天的日期里寻找被标记作弊的作业
                if (f.pendingRefresh && HomeworkPresenter.hasAiAntiCheat().not()
                    && DateUtil.isSameDay(t, System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
                ) {
                    // Only the first flagged homework in this release is taken, and a later
                    // release on the matching day overwrites cheatingHomeworkId.
                    val homeworks = releaseBean.homeworks ?: ArrayList()
                    for (hw in homeworks) {
                        if (hw.cheating_flag) {
                            hasCheating = true
                            cheatingHomeworkId = hw.homework_id
                            break
                        }
                    }
                }
                val date = DateUtil.format2(t, "yyyy-MM-dd")
                LogUtils.info("HwListFragment", "assembleData date: $date")
                val releaseList = f.releasesByDate[date]
                if (releaseList == null) {
                    val list = ArrayList<HwDetailRspV4.DataBean.ReleaseBean>()
                    list.add(releaseBean)
                    f.releasesByDate[date] = list
                } else {
                    releaseList.add(releaseBean)
                }
                t += 24 * 60 * 60 * 1000L
            }
        }
        // 只显示一次作弊提示
        if (f.pendingRefresh && HomeworkPresenter.hasAiAntiCheat().not() && hasCheating && f.autoRotate) {
            f.autoRotate = f.fragment.isCheatDateExpired("cheatFindDate")
            if (f.autoRotate) {
                f.autoRotate = false
                PrefsUtil.saveLong(
                    f.fragment.context,
                    "cheatFindDate",
                    System.currentTimeMillis()
                )
                // A non-positive id suppresses the dialog, but the timestamp has already been
                // saved.
                if (cheatingHomeworkId > 0) {
                    val bundle = Bundle()
                    bundle.putLong("homeWorkId", cheatingHomeworkId)
                    val dialog = CheatInfoDialog()
                    dialog.arguments = bundle
                    dialog.show(f.fragment.childFragmentManager, "HwHasCheatDialog")
                }
            }
        }

        // A negative releaseId means there is no jump target, so the selected day, if any, is
        // reloaded.
        if (f.fragment.releaseId < 0) {
            f.selectedDate?.let { f.fragment.onDayChanged(it) }
        } else {
            // 有跳转目标，找到对应日期
            var dateKey: String? = null
            // break leaves only the inner loop, so the search continues over later days and
            // dateKey ends as the last matching day in the map's iteration order.
            for (dateEntry in f.releasesByDate.entries) {
                val list = dateEntry.value ?: continue
                for (releaseBean in list) {
                    if (releaseBean == null) continue
                    if (f.fragment.releaseId == releaseBean.everyday_release_id) {
                        dateKey = dateEntry.key
                        break
                    }
                }
            }
            if (dateKey == null) {
                f.selectedDate?.let { f.fragment.onDayChanged(it) }
            } else {
                val parts = UiUtils.parseDateParts(dateKey)
                LogUtils.info(
                    "HwListFragment",
                    "jumpToHomework calendar : ${parts[0]}-${parts[1]}-${parts[2]}"
                )
            }
            // The target is consumed here so that the next load does not jump again.
            f.fragment.releaseId = -1
        }
        // Reached on every path that got past the null-releases check.
        f.updateDateStatuses()
    }

}
