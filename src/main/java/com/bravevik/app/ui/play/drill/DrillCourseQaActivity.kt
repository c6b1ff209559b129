/*
 * Runs a course of drills launched with JSON extras, collecting one record per drill and returning
 * them as the activity result. initData parses h5_param into drillParam and drill_array into
 * drillList. Only when both are non-empty and the same length does it link each drill to its
 * predecessor, stamp event fields, adapt rest drills and install the list as coursePlaying.
 * bindDrillToPlayer wires each drill to the player with DrillActivityListener as its listener, and
 * that listener fills recordList and later calls showCourseEndPage or sendResult.
 */
package com.bravevik.app.ui.play.drill

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bravevik.app.R
import com.fenratia.gkid.network.gsport.AllRecordsRsp
import com.fenratia.gkid.network.gsport.CourseQaCallbackBean
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.home.CoursePlayingRsp
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.ui.base.DrillPreAlignActivity
import com.google.gson.reflect.TypeToken

class DrillCourseQaActivity : DrillCourseActivity() {
    var drillParam: CourseQaLaunchActivity.DrillParam? = null
    var drillList: List<BaseDrill>? = null
    val recordList = ArrayList<AllRecordsRsp.DataBean.RecordsBean?>()
    /**
     * Set by sendResult so that onResume2 in the listener does not send the result a second time.
     */
    var resultSent = false
    private val emptyCallback by lazy { EmptyDrillCallback() }

    private val apiListener2 by lazy { DrillActivityListener(this) }

    private class DrillListTypeToken : TypeToken<List<BaseDrill>>()

    fun sendResult() {
        /**
         * If serialization throws, the extra is put as null and the result is still set.
         */
        val out = try { gson.toJson(CourseQaCallbackBean(@Suppress("UNCHECKED_CAST") (recordList as List<AllRecordsRsp.DataBean.RecordsBean>))) } catch (e: Throwable) { null }
        val data = Intent().apply { putExtra("drill_rsp", out) }
        /**
         * -1 is the value of Activity.RESULT_OK.
         */
        setResult(-1, data)
        resultSent = true
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        intent?.let {
            try {
                drillParam = gson.fromJson(it.getStringExtra("h5_param"), CourseQaLaunchActivity.DrillParam::class.java)
                drillList = gson.fromJson(it.getStringExtra("drill_array"), DrillListTypeToken().type)
            } catch (e: Throwable) { e.printStackTrace() }
        }
        // Example: two param drills against three fetched drills fails this check, leaving
        // coursePlaying unset.
        val ok = drillParam?.drills?.isNotEmpty() == true && drillList?.isNotEmpty() == true && drillParam?.drills?.size == drillList?.size
        if (ok) {
            LogUtils.debug("DrillCourseQaActivity", "setupDrillData")
            drillList?.let { list ->
                for (i in list.indices) {
                    // Index 0 has no predecessor to copy last_* fields from, so those fields are
                    // left untouched.
                    if (i > 0) {
                        list[i].last_drill_id = list[i - 1].name
                        list[i].last_playing_type = list[i - 1].playing_type
                        list[i].last_orientation = list[i - 1].orientation
                    }
                    list[i].event_type = drillParam?.event_type
                    list[i].event_id = drillParam?.event_id
                    val p = drillParam?.drills?.getOrNull(i)
                    if (list[i].playing_type == "rest") {
                        // finish_amount is overwritten only by a positive value from the param
                        // drill at the same index.
                        if ((p?.finish_amount ?: 0) > 0) list[i].finish_amount = p?.finish_amount ?: 0
                        val cfg = try { gson.toJson(RestDrillActivity.GameConfig().apply { setTitle(p?.title) }) ?: "{}" } catch (_: Throwable) { "{}" }
                        var new: String = cfg
                        // Merge the rest config into an existing JSON object game config
                        if (!list[i].game_config.isNullOrEmpty()) {
                            // Example: with original {"a":1} and new {"b":2} the result is
                            // {"a":1,"b":2}, and an original of {} yields {"b":2}. An original not
                            // wrapped in braces is replaced by the new config.
                            var orig = ((list[i].game_config ?: "{}").let { if (it.startsWith("{") && it.endsWith("}")) it.substring(0, it.length - 1) + (if (it.contains(":")) "," + new.substring(1) else new.substring(1)) else new })
                            new = orig
                        }
                        list[i].game_config = new
                    }
                }
            }
            val q = CoursePlayingRsp().apply {
                data = CoursePlayingRsp.Data().apply { drills = drillList }
            }
            this.coursePlaying = q
        }
    }

    override fun bindDrillToPlayer(drillData: BaseDrill) {
        drillPlayer.apply {
            setInDrillCourse(true)
            setParentApi(this@DrillCourseQaActivity)
            setActivity(this@DrillCourseQaActivity.activity)
            setApiListener(apiListener2)
            manualKeepResource(null)
            setDrillData(drillData)
            setCameraDisplay(this@DrillCourseQaActivity.cameraDisplay)
        }
        // For the first drill only, need_detect false swaps the player's alignCallback for
        // EmptyDrillCallback; a null or true value leaves it as is.
        if (drillIndex == 0) {
            val p = drillParam
            if (p != null && p.need_detect == false) {
                (drillPlayer as? DrillPreAlignActivity)?.alignCallback = emptyCallback
            }
        }
        findViewById<View>(R.id.cl_drill_time).visibility = View.VISIBLE
        findViewById<View>(R.id.cl_drill_score).visibility = View.VISIBLE
    }

    /**
     * The result is set before finish so that the caller receives recordList.
     */
    override fun showCourseEndPage() {
        sendResult()
        finish()
    }
}
