/*
 * Relays drill player callbacks into the DrillCourseQaActivity it wraps, which holds the shared
 * state: drillParam, drillIndex, recordList and the player. Each recording adds one recordList
 * entry. The next drill is then scheduled, unless a QaQuickActivity player scored below the
 * drill's next_level_score, which ends the course.
 */
package com.bravevik.app.ui.play.drill

import android.view.View
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gsport.ui.base.DrillApi
import com.bravevik.app.ui.drill.QaQuickActivity

class DrillActivityListener(private val drillActivity: DrillCourseQaActivity) : DrillApi.ApiListener {
    override fun onDrillStart() {}

    override fun onDrillEnd() {
        drillActivity.showDrillTitles()
    }

    override fun onProgress(score: Int) {}

    override fun onRecordReady(data: RecordRsp?) {
        val cur = drillActivity.let { it.drillParam?.drills?.getOrNull(it.drillIndex) }
        // Drills not flagged need_record still add a null entry, so each call adds exactly one
        // item.
        val record = if (cur?.need_record == true) data?.data else null
        drillActivity.recordList.add(record)
        val player = drillActivity.drillPlayer
        if (player is QaQuickActivity) {
            val score = data?.data?.score?.toInt() ?: 0
            val next = drillActivity.drillParam?.drills?.getOrNull(drillActivity.drillIndex)
            // Example: a score of 7 against a next_level_score of 8 ends the course, while 8
            // continues. A missing drill at drillIndex also ends it.
            if (next != null && score >= next.next_level_score) {
                drillActivity.startDrillAfterDelay()
            } else {
                drillActivity.isCourseFinished = true
                drillActivity.showCourseEndPage()
            }
        } else {
            drillActivity.startDrillAfterDelay()
        }
    }

    override fun onFinish(courseType: Boolean, errorCode: Int, showPreview: Boolean) {}

    override fun onPause2() {
        drillActivity.drillPlayer?.let { player ->
            if (player is RestDrillActivity) onRecordReady(null)
        }
    }

    override fun onResume2() {
        if (!drillActivity.resultSent) drillActivity.sendResult()
        drillActivity.onCourseExit(null)
    }

    override fun onResult(what: Int, result: Boolean) {}

    override fun onCancel() {
        drillActivity.currentNameText?.setVisibility(View.GONE)
        drillActivity.nextNameText?.setVisibility(View.GONE)
    }
}
