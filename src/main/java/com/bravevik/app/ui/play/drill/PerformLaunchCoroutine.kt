/*
 * Fetches each drill's intro and keeps the drills that have a playing type DrillActivityHelper can
 * instantiate. It launches only if that count matches drillBeans. After
 * LiveEntryUtils.launchWithScope reports success, it builds an Intent for CourseQaLaunchActivity
 * carrying a course_and_qa placeholder drill, the raw h5Param and the drills as JSON, and hands it
 * to onLaunch. The class wraps this function so it can be passed as a suspend block that takes a
 * CoroutineScope.
 */
package com.bravevik.app.ui.play.drill

import android.content.Intent
import com.fenratia.gkid.network.base.homeService
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.ui.base.BaseActivity
import com.google.gson.Gson
import com.bravevik.app.utils.DrillActivityHelper
import app.live.action.LiveEntryUtils

suspend fun performLaunchCoroutine(
    drillIds: List<String>,
    drillBeans: List<CourseQaLaunchActivity.DrillBean>,
    activity: BaseActivity,
    onLaunch: (Intent) -> Unit,
    h5Param: String,
    gson: Gson
) {
    val drillList = ArrayList<BaseDrill>()
    for (id in drillIds) {
        // Fetches run one after another, and a null unwrap result drops that id from the list.
        val resp: BaseDrill? = homeService.getDrillIntro(id).unwrap()
        resp?.let { drillList.add(it) }
    }

    // Keep only drills that have a playing type and can be instantiated
    val usableList = ArrayList<BaseDrill>()
    for (drill in drillList) {
        if (!drill.playing_type.isNullOrBlank()) {
            val helper = DrillActivityHelper.createDrillInstance(drill)
            if (helper != null) usableList.add(drill)
        }
    }

    // Example: three ids with one unusable drill, against three drillBeans, return without
    // launching.
    if (usableList.size != drillBeans.size) return

    LiveEntryUtils.launchWithScope(activity, usableList, preloadFailCallback = null) { success ->
        if (success) {
            val intent = Intent(activity, CourseQaLaunchActivity::class.java)
            val courseDrill = BaseDrill()
            courseDrill.playing_type = "course_and_qa"
            intent.putExtra("intent.drill", courseDrill)
            intent.putExtra("h5_param", h5Param)
            // The keys match the ones DrillCourseQaActivity.initData parses.
            intent.putExtra("drill_array", gson.toJson(usableList))
            onLaunch(intent)
        }
    }
}

/**
 * The launch block DrillPermissionHandler.onPermission starts on the activity's lifecycle scope.
 * The last argument is the unused completion of the compiled lambda form.
 */
class PerformLaunchCoroutine(
    private val drillIds: List<String>,
    private val drillBeans: List<CourseQaLaunchActivity.DrillBean>,
    private val activity: BaseActivity,
    private val onLaunch: (Intent) -> Unit,
    private val h5Param: String,
    private val gson: Gson,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        performLaunchCoroutine(drillIds, drillBeans, activity, onLaunch, h5Param, gson)
    }
}
