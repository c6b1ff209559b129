/*
 * Handles a play-drill response. On success it caches the drill under its id in the presenter,
 * records its orientation, and tags it with event data and the previous drill's details. It then
 * launches the drill screen from the fragment's activity. Otherwise it shows an error toast.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.PlayDrillRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.DrillActivityHelper

class PlayDrillCallback(
    val fragment: HomeworkPrescriptionPresenter,
    val drillId: String,
    val eventId: Int,
    val lastDrill: BaseDrill?
) : Function1<PlayDrillRsp, Unit> {
    /**
     * Every drill launched through this callback gets this same fixed progress value.
     */
    val progressMillis: Long = 6000L

    override fun invoke(playDrillRsp: PlayDrillRsp) {
        if (playDrillRsp.isSuccess && playDrillRsp.data != null) {
            // The response object is cached before it is tagged, so the cached entry carries the
            // same tags.
            fragment.drillsById[drillId] = playDrillRsp.data
            fragment.orientation = playDrillRsp.data.orientation
            playDrillRsp.data.event_id = eventId.toString()
            playDrillRsp.data.event_type = "exercise_prescription"
            playDrillRsp.data.progress_mills = progressMillis
            // Record the previous drill, if any
            playDrillRsp.data.last_drill_id = lastDrill?.name
            playDrillRsp.data.last_playing_type = lastDrill?.playing_type
            playDrillRsp.data.last_orientation = lastDrill?.orientation
            // requireActivity throws if the fragment is detached, and the cast requires the host
            // to be a BaseActivity.
            DrillActivityHelper.launchDrill(
                fragment.homeworkFragment.requireActivity() as BaseActivity,
                playDrillRsp.data,
                0
            )
        } else {
            AppCommonUtils.showToast("获取作业配置异常！")
        }
    }
}
