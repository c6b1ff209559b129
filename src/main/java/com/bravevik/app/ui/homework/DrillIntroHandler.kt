/*
 * Handles the reply to a drill-intro request as a (Any) -> Unit callback. A successful
 * DrillIntroRsp with data is cached in the host's drillsById under drillKey, stamped with the
 * homework id, a fixed 6000 ms progress value and the previous drill's details, passed through
 * host.applyAntiCheat, then launched. Any other reply only shows a toast.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.DrillIntroRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.DrillActivityHelper

class DrillIntroHandler(
        private val host: HomeworkPresenter,
        private val drillKey: String,
        private val homeworkId: Long,
        private val lastDrill: BaseDrill?,
) : (Any) -> Unit {

    private val progressMills = 6000L

    override fun invoke(response: Any) {
        // The cast is unchecked, so a response of any other type throws ClassCastException instead
        // of reaching the toast branch.
        val introResponse = response as DrillIntroRsp
        if (introResponse.isSuccess && introResponse.data != null) {
            val intro = introResponse.data
            host.drillsById[drillKey] = intro
            host.orientation = intro.orientation
            intro.homework_id = homeworkId
            intro.progress_mills = progressMills
            host.applyAntiCheat(intro)
            // With no previous drill these fields are cleared explicitly, so the launched intro
            // carries no previous-drill details.
            if(lastDrill != null) {
                intro.last_drill_id = lastDrill.name
                intro.last_playing_type = lastDrill.playing_type
                intro.last_orientation = lastDrill.orientation
            } else {
                intro.last_drill_id = null
                intro.last_playing_type =null
                intro.last_orientation =null
            }
            DrillActivityHelper.launchDrill(host.fragment.requireActivity() as BaseActivity, intro, 0)
        } else{
            AppCommonUtils.showToast("获取作业配置异常！")
        }
    }
}
