/*
 * Hosts a Unity player for one drill and launches it from other activities. The companion's
 * launchInner throttles taps, deals with a still-running ":unity" process, fills the drill's
 * UnityExtInfo and starts the activity for a result. onCreate then reads that drill back from the
 * intent, parses its game_config JSON into a Drill and fixes the orientation. onDestroy records an
 * exit time, which the next launchInner call checks, through companion state shared across the
 * process.
 */
package com.bravevik.app.unity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ProcessLifecycleOwner

import app.geometry.AppUtils

import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.unity.UnityExtInfo
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.ProcessUtils
import com.fenratia.gkid.utils.launchCoroutine
import com.fenratia.gsport.model.Drill
import com.google.gson.Gson
import com.bravevik.app.utils.MemInfoUtil
import com.unity3d.player.UnityPlayer

import kotlin.math.abs
import androidx.lifecycle.lifecycleScope

abstract class UnityBaseActivity : UnityPlayerActivity() {
    var contentView: ConstraintLayout? = null
    /**
     * Filled from the intent extra only while still null, so a value already set is kept.
     */
    var drillData: BaseDrill? = null

    /**
     * Stays null when game_config is missing, two characters or shorter, or fails to parse.
     */
    var drill: Drill? = null

    val gson: Gson = Gson()

    var recordRsp: RecordRsp? = null

    companion object {
        private const val TAG = "UnityBaseActivity"
        /**
         * Time of the last accepted launch; reset to 0 on an aborted launch so the user can retry
         * at once.
         */
        private var lastLaunchUnity = 0L
        private var lastExitLessonTime = 0L
        var current_drill_id: String? = null
            private set

        @JvmStatic
        fun launchInner(activity: Activity, cls: Class<*>, requestCode: Int, drill: BaseDrill) {
            // With a launch at t=10000 ms, a tap at 14000 ms gives 4000 ≤ 5000 and is rejected;
            // abs also rejects when the clock has moved backwards by up to 5 s.
            if (abs(System.currentTimeMillis() - lastLaunchUnity) <= 5000) {
                Toast.makeText(activity, "点击过于频繁，请稍等一会儿", Toast.LENGTH_SHORT).show()
                return
            }
            lastLaunchUnity = System.currentTimeMillis()
            val unityProcess = "${AppUtils.logPath}:unity"
            if (ProcessUtils.isProcessRunning(activity, unityProcess)) {
                // An exit within the last 5 s means the old Unity process may still be shutting
                // down, so the launch is refused rather than killing it.
                if (abs(System.currentTimeMillis() - lastExitLessonTime) <= 5000) {
                    Toast.makeText(activity, "尚未初始化完成，请稍后再试，或重启app", Toast.LENGTH_LONG).show()
                    lastLaunchUnity = 0
                    return
                } else {
                    ProcessUtils.killProcess2(activity, unityProcess)
                }
                // Re-checked after the kill; if the process still shows as running, the launch is
                // abandoned.
                if (ProcessUtils.isProcessRunning(activity, unityProcess)) {
                    Toast.makeText(activity, "尚未初始化完成，请稍后再试，或重启app", Toast.LENGTH_LONG).show()
                    lastLaunchUnity = 0
                    return
                }
            }
            ProcessLifecycleOwner.get().lifecycleScope.launchCoroutine {
                val intent = Intent(activity, cls)
                // Created when missing because the apply block below uses ?. and would otherwise
                // skip all settings; this mutates the caller's drill object.
                if (drill.unityExtInfo == null) {
                    drill.unityExtInfo = UnityExtInfo()
                }
                drill.unityExtInfo?.apply {
                    video_perf_mode = "auto"
                    // Any failure while querying the install state counts as not installed
                    is_douyin_installed = runCatching {
                        BaseCheckHelperImpl(activity).isAppSupportShare()
                    }.getOrDefault(false)
                    detect_model_path = AppFileUtils.getFilesPath(activity, "model")
                    is_screencast = 0
                }
                // onCreate reads the drill back under this same key.
                intent.putExtra("intent.drill", drill)
                intent.putExtra("intent.from", requestCode)
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun getLayoutId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MemInfoUtil.logMemoryInIO(TAG, "onCreate")

        intent?.let {
            // A value that is already set wins over the intent.
            if (drillData == null) {
                drillData = it.getParcelableExtra("intent.drill")
                current_drill_id = drillData?.name
            }
        }
        initDrillJson()
        setOrientation()
    }

    open fun exit(viewReport: Boolean) {}

    private fun initDrillJson() {
        try {
            // The length check skips trivial configs: "{}" has length 2 and is never parsed.
            if (drillData != null && drillData?.game_config != null
                && drillData?.game_config!!.length > 2
            ) {
                drill = gson.fromJson(drillData!!.game_config, Drill::class.java)
            }
        } catch (e: Exception) {
            LogUtils.exception(TAG, e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposable()
        // Read by launchInner to refuse launches within 5 s of this exit.
        lastExitLessonTime = System.currentTimeMillis()
    }

    private fun setOrientation() {
        drillData?.let {
            // Calls super directly because this class's own override is a no-op.
            super.setRequestedOrientation(
                if ("landscape" == it.orientation) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            )
        }
    }

    // Orientation is fixed from the drill data in setOrientation; outside requests are ignored
    override fun setRequestedOrientation(requestedOrientation: Int) {
    }

    override fun addUnityPlayer(unityPlayer: UnityPlayer) {
        // The player fills a full-size ConstraintLayout, kept in contentView so other views can
        // later be added next to it.
        contentView = ConstraintLayout(this)
        contentView?.addView(unityPlayer, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT)
        )

        setContentView(contentView)
    }
}
