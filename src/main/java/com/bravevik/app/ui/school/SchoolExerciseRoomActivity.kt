/*
 * Hosts the school exercise-room web page and turns its drill requests into native drill screens.
 * On each resume it schedules a delayed login check, which onPause cancels. It also queues an
 * upload task at most once per 30 seconds, and only while a cached login token exists. Starting a
 * drill fetches its intro. If ExerciseRoomHelper returns an aligned drill, that drill is launched
 * first and the raw drill is parked in pendingDrill. A RESULT_OK for drillRequestCode then
 * launches the parked drill. Drill results sent back to the page carry the student face info.
 */
package com.bravevik.app.ui.school

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.RecordRspWrapper
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.DelayedRetryRunnable
import com.fenratia.gkid.utils.UploadInfoHelper
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.utils.DrillActivityHelper
import app.school.exerciseroom.ExerciseRoomHelper
import app.ui.isLandscape
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.drill3.SchoolLoginBridgeHandler

class SchoolExerciseRoomActivity : WebActivity() {
    /**
     * The same code tags the aligned-drill launch and is the only result onActivityResult acts on.
     */
    private val drillRequestCode = 12345
    /**
     * Written in startDrillActivity and read in onActivityResult, so the raw drill survives the
     * round trip through the aligned drill.
     */
    private var pendingDrill: BaseDrill? = null
    private var launchedJob: Job? = null
    /**
     * Wall-clock milliseconds of the last upload submission; starting at 0 lets the first resume
     * with a token submit at once.
     */
    private var lastLaunchTime = 0L

    companion object {
        fun launch(activity: BaseActivity) {
            val baseurl = NetworkApi.getInstance().h5BaseUrl + "apph5/#/fitscreen/competition-home"
            val intent = Intent(activity, SchoolExerciseRoomActivity::class.java).apply {
                putExtra("url", baseurl)
                putExtra("isBaseWebActivity", true)
                putExtra("can_exit", true)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Adapts a JS bridge callback to a Boolean listener, answering with JSON such as
     * {"isSuccess":true}.
     */
    class SuccessCallback(
        private val function: CallBackFunction,
        private val activity: SchoolExerciseRoomActivity
    ) : (Boolean) -> Unit {
        override fun invoke(isSuccess: Boolean) {
            val result = activity.gson.toJson(mapOf(Pair("isSuccess", isSuccess)))
            function.onCallBack(result)
        }
    }

    override fun registerJsHandlers() {
        super.registerJsHandlers()
        // Registered after super so the base handlers stay available alongside
        // "recordExerciseRoom".
        webView.registerHandler("recordExerciseRoom", SchoolLoginBridgeHandler(this, 3))
    }

    private fun applyOrientationIfNeeded(drill: BaseDrill?) {
        // Only ever forces landscape; in portrait the drill keeps whatever orientation it already
        // had.
        if (drill != null && isLandscape) {
            drill.orientation = "landscape"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == drillRequestCode && resultCode == RESULT_OK) {
            val drill = pendingDrill
            if (drill != null) {
                applyOrientationIfNeeded(drill)
                ExerciseRoomHelper.applyFaceConfig(drill)
                // Request code 0 differs from drillRequestCode, so this second drill's result is
                // ignored here.
                DrillActivityHelper.launchDrill(this, drill, 0)
            }
        }

    }

    override fun onPause() {
        super.onPause()
        launchedJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps repeated resumes from stacking several pending login checks.
        launchedJob?.cancel()
        launchedJob = lifecycleScope.launch {
            // If onPause comes within these 1.5 s, the job is cancelled and no check runs.
            delay(1500L)
            val loginRsp = ExerciseRoomHelper.cachedLoginRsp
            ExerciseRoomHelper.checkLogin(this@SchoolExerciseRoomActivity, false)
        }
        // 距上次上传超过30秒才上传
        if (System.currentTimeMillis() - lastLaunchTime > 30000) {
            val token = ExerciseRoomHelper.cachedLoginRsp?.data?.token
            if (!token.isNullOrEmpty()) {
                lastLaunchTime = System.currentTimeMillis()
                val uploadInfoHelper = UploadInfoHelper.getInstance()
                // Runs off the main thread with a 3000 ms delay and gets the application context
                // rather than the activity.
                uploadInfoHelper.backgroundExecutor.submit(DelayedRetryRunnable(uploadInfoHelper, 3000L, applicationContext))
            }
        }
    }

    override fun sendDrillResult(wrapper: RecordRspWrapper) {
        val loginTokenPair = ExerciseRoomHelper.studentFacePair
        val studentFaceInfo = loginTokenPair?.first
        // Stays null when no student face pair is cached.
        wrapper.student = studentFaceInfo
        super.sendDrillResult(wrapper)
    }

    override fun startDrillActivity(result: String?, drill: BaseDrill) {
        // 返回 true 表示已直接启动动作页
        DrillActivityHelper.fetchDrillIntro(this, result, drill, drillRequestCode) { rawDrill ->
            val cachedLoginRsp = ExerciseRoomHelper.cachedLoginRsp
            // Unlike the check in onResume, this one passes true.
            ExerciseRoomHelper.checkLogin(this, true)
            val alignedDrill = ExerciseRoomHelper.alignDrillIfNeeded(rawDrill)
            // A null means no aligned drill. The raw drill is prepared here, and returning false
            // leaves the launch to fetchDrillIntro.
            if (alignedDrill == null) {
                applyOrientationIfNeeded(rawDrill)
                ExerciseRoomHelper.applyFaceConfig(rawDrill)
                rawDrill.extraInfo?.needPlayerInfo = true
                return@fetchDrillIntro false
            }

            applyOrientationIfNeeded(alignedDrill)
            // The raw drill waits until the aligned drill returns RESULT_OK.
            pendingDrill = rawDrill
            DrillActivityHelper.launchDrill(this, alignedDrill, drillRequestCode)
            return@fetchDrillIntro true

        }
    }
}
