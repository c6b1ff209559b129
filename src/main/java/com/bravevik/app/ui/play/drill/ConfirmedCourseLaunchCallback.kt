/*
 * Runs CourseLaunchRunnable on the activity's UI thread only when invoked with true, and does
 * nothing on false.
 */
package com.bravevik.app.ui.play.drill

import android.app.Activity
import com.fenratia.gkid.network.pelvenex.AiCourseBean
import com.fenratia.gkid.network.home.CourseListRsp
import com.fenratia.gkid.network.home.CoursePlayingRsp

class ConfirmedCourseLaunchCallback(
    private val activity: Activity,
    private val bean: AiCourseBean,
    private val data: CourseListRsp.Data,
    private val rsp: CoursePlayingRsp,
    private val courseName: String
) : (Boolean) -> Unit {
    override fun invoke(o: Boolean) {
        // DrillsCheckCallback always invokes this with true, so in that path the launch always
        // happens.
        if (o) activity.runOnUiThread(CourseLaunchRunnable(activity, bean, data, rsp, courseName))
    }
}
