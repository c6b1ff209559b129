/*
 * Posts CourseLaunchRunnable to the activity's UI thread on every call, ignoring the Boolean;
 * ConfirmedCourseLaunchCallback is the variant that launches only on true.
 */
package com.bravevik.app.ui.play.drill

import android.app.Activity
import com.fenratia.gkid.network.pelvenex.AiCourseBean
import com.fenratia.gkid.network.home.CourseListRsp
import com.fenratia.gkid.network.home.CoursePlayingRsp

class CourseLaunchCallback(
    private val activity: Activity,
    private val bean: AiCourseBean,
    private val data: CourseListRsp.Data,
    private val rsp: CoursePlayingRsp,
    private val courseName: String
) : (Boolean) -> Unit {
    override fun invoke(o: Boolean) {
        activity.runOnUiThread(CourseLaunchRunnable(activity, bean, data, rsp, courseName))
    }
}
