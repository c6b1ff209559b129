/*
 * Checks a CoursePlayingRsp: failures are dropped, and with no drills the course launches at once.
 */
package com.bravevik.app.ui.play.drill

import com.fenratia.gkid.network.home.CoursePlayingRsp
import com.fenratia.gkid.ui.base.BaseActivity
import app.live.action.LiveEntryUtils

class DrillsCheckCallback(private val fragment: BaseActivity, private val callback: ConfirmedCourseLaunchCallback) : (CoursePlayingRsp) -> Unit {
    override fun invoke(rsp: CoursePlayingRsp) {
        if (!rsp.isSuccess) return
        if (rsp.data.drills.isNullOrEmpty()) {
            callback.invoke(true)
        } else {
            // Otherwise the drills go through LiveEntryUtils, and the course launches once
            // onResult fires, whatever that result was.
            LiveEntryUtils.launchWithScope(fragment, rsp.data.drills, preloadFailCallback = null, onResult = { callback.invoke(true) })
        }
    }
}
