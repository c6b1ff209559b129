/*
 * Bridges a Unity game to the Android app: Unity calls these public methods by name, and this
 * activity sends data back through UnityPlayer.UnitySendMessage to the "ApplicationManager"
 * object. Once Unity reports a successful launch, the activity pushes cache path, extra settings,
 * member, phone, user and drill data in a fixed order. Calls from Unity to open a page, view a
 * report, hide the view or show an alert all end in exit(). exit() broadcasts a DrillSession built
 * from the inherited drillData, recordRsp and signBatchRsp to UnityReceiver, then finishes the
 * page and ends the process.
 */
package com.bravevik.app.unity

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep
import app.geometry.AppUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.RealPkScoreReq
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.network.unity.UnityExtInfo
import com.fenratia.gkid.utils.CpuInfo
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.ui.base.DrillSession
import com.google.gson.reflect.TypeToken
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.record.ReportActivity
import com.bravevik.app.utils.MemInfoUtil
import com.unity3d.player.UnityPlayer
import debug.DebugConfig
import app.audio.DeviceInfoFactory
import kotlin.system.exitProcess
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @description 处理初始化和关闭
 **/
open class UnityInitExitActivity : UnityLogActivity() {

    companion object {
        private const val TAG = "UnityInitExitActivity"

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun `onSuccess$lambda38$lambda37`(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun `onFailure$lambda40$lambda39`(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Shows AlertAndQuit's dialog; must run on the UI thread. */
        @JvmStatic
        fun forwardAlertShow(activity: UnityInitExitActivity, msg: String) {
            // The isFinishing check skips a page that is already closing, and any exception from
            // building or showing the dialog is logged rather than thrown.
            try {
                // The dialog cannot be cancelled, so the only way out is the button. The button
                // exits with viewReport false.
                if (!activity.isFinishing) AlertDialog.Builder(activity)
                    .setMessage(msg)
                    .setPositiveButton("确定") { dialog, _ -> activity.exit(false); dialog?.dismiss() }.setCancelable(false)
                    .show()
            } catch (e: Exception) {
                LogUtils.exception(TAG, e)
            }
        }

        /** The last step of exit(): closes the page and ends the Unity process. */
        @JvmStatic
        fun forwardExitFinish(activity: UnityInitExitActivity) {
            // exitProcess never returns, so finish() has to come first.
            activity.finish()
            exitProcess(0)
        }
    }

    private fun OnInitGameData(baseDrill: BaseDrill?) {
        // The drill is sent as Gson JSON, and a null drill is serialized as null.
        UnityPlayer.UnitySendMessage("ApplicationManager", "OnInitGameData", gson.toJson(baseDrill))
    }

    private fun OnInitPhoneInfo() {
        // The base device feature request gets the CPU core count and maximum frequency added
        // before it is serialized.
        val req = DeviceInfoFactory.buildFeatureReq()
        req.cpu_core_num = CpuInfo.getCpuCoreNum()
        req.max_cpu_freq = CpuInfo.getMaxCpuFreq()
        UnityPlayer.UnitySendMessage("ApplicationManager", "OnInitPhoneInfo", gson.toJson(req))
    }

    private fun OnInitSPlusMemberInfo() {
        // If drillData or its memberInfoStr is null, the method returns and Unity gets no
        // OnInitSPlusMemberInfo message.
        val memberInfoStr = drillData?.memberInfoStr ?: return
        // Any Throwable is printed and swallowed, so the remaining LaunchSuccessed steps still
        // run.
        try {
            LogUtils.debug(TAG, "OnInitSPlusMemberInfo():$memberInfoStr")
            UnityPlayer.UnitySendMessage("ApplicationManager", "OnInitSPlusMemberInfo", memberInfoStr)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun OnInitUserInfo() {
        val loginRsp = NetworkApi.getInstance().loginRsp
        // A missing login response or user resolves to null, which is sent as JSON null.
        UnityPlayer.UnitySendMessage("ApplicationManager", "OnInitUserInfo", gson.toJson(loginRsp?.user?.user_info))
    }

    private fun SetCachePath() {
        // This is a "unity" subfolder of the app cache, created if it does not exist.
        val cachePath = AppFileUtils.getOrCreateCacheDir(applicationContext, "unity")
        LogUtils.info(TAG, "SetCachePath(): $cachePath")
        UnityPlayer.UnitySendMessage("ApplicationManager", "SetCachePath", cachePath)
    }

    private fun SetExtraInfo() {
        val extra = ExtraInfo()
        // Screen recording is on exactly when isCloseVideo() is false.
        extra.record_screen = !isCloseVideo()
        extra.rank_authority = rankAuthority
        extra.jwt_token = NetworkApi.getInstance().loginRsp?.data?.token
        extra.province = NetworkApi.getInstance().loginRsp?.data?.user_school_info?.province
        extra.match_server_addr = drillData?.matching_host
        extra.app_version = AppUtils.tagName
        extra.show_red_dot = drillData?.needUnityRedDot?:false
        extra.is_teenager_mode = drillData?.isTeenagerMode ?: false
        // The fallback to a new UnityExtInfo means the channel and package name set below are
        // always written.
        extra.ext_infos = drillData?.unityExtInfo ?: UnityExtInfo()
        // The island id prefers drillData.islandUserId and falls back to the one inside
        // unityExtInfo.
        extra.island_user_id = drillData?.islandUserId ?: drillData?.unityExtInfo?.islandUserId
        extra.ext_infos?.channel = AppUtils.tagValue
        extra.ext_infos?.package_name = packageName
        // Outside eng builds, unity_ab_env stays null.
        if (DebugConfig.isEng()) {
            extra.unity_ab_env = PrefsUtil.getString(this, "unity_ab_env", "")
        }
        val extraJson = gson.toJson(extra)
        // 日志中隐去登录令牌
        val token = extra.jwt_token
        // Only the logged copy is masked; extraJson goes to Unity unchanged. A null or empty token
        // skips the replace.
        LogUtils.info(TAG, "SetExtraInfo(): " + if (token.isNullOrEmpty()) extraJson else extraJson.replace(token, "***"))
        UnityPlayer.UnitySendMessage("ApplicationManager", "SetExtraInfo", extraJson)
    }

    /**
     * @description 弹出Unity传来的提示信息，点击确定后退出。
     **/
    @Suppress("unused")
    fun AlertAndQuit(msg: String) {
        LogUtils.debug(TAG, "AlertAndQuit: $msg")
        // AlertDialog needs the UI thread, so the work is posted there.
        runOnUiThread {
            forwardAlertShow(this, msg)
        }
    }

    @Suppress("unused")
    fun HideUnityView() {
        LogUtils.debug(TAG, "HideUnityView() called")
        exit(false)
    }

    @Suppress("unused")
    fun LaunchSuccessed() {
        LogUtils.debug(TAG, "LaunchSuccessed() called")
        MemInfoUtil.logMemoryInIO(TAG, "LaunchSuccessed")
        // The messages go out in this order, with drill data last.
        SetCachePath()
        SetExtraInfo()
        OnInitSPlusMemberInfo()
        OnInitPhoneInfo()
        OnInitUserInfo()
        OnInitGameData(drillData)
    }

    @Suppress("unused")
    fun OpenViewByKey(json: String) {
        LogUtils.debug(TAG, "OpenViewByKey: $json")
        // Malformed JSON gives null, which matches no branch below, and the page still exits.
        val jumpBean: UnityJumpBean<String>? = try {
            UnityJumpGson.gson.fromJson(json, UnityJumpBeanToken().type)
        } catch (e: Throwable) {
            null
        }
        when (jumpBean?.key) {
            "sports_show_award", "sports_show_activity", "s_plus_member" -> {
                // 这些页面不在此处跳转
            }

            "web" -> {
                val webBean = try {
                    // If data is not a String, the cast throws inside the try, and no page is
                    // opened.
                    UnityJumpGson.gson.fromJson(jumpBean?.data as String, UnityJumpBean.WebBean::class.java)
                } catch (e: Throwable) {
                    null
                }
                val url = webBean?.url
                if (!url.isNullOrEmpty()) {
                    WebActivity.WebActivityLauncher.startUnityWebActivity(this, url)
                }
            }

            "jump" -> {
                // This is an explicit broadcast to UnityReceiver carrying the raw data string
                // under "extra.jump".
                sendBroadcast(Intent(this, UnityReceiver::class.java).setAction("action.jump").putExtra("extra.jump", jumpBean?.data as String?))
            }
        }
        // Every path, including unknown or null keys, closes the Unity page.
        exit(false)
    }

    @Suppress("unused")
    fun UploadSuperGameData(json: String) {
        // Only drills with entrance "arena" upload a score; all others return here.
        if (drillData?.entrance != "arena") return
        LogUtils.debug(TAG, "UploadSuperGameData: $json")
        val req = gson.fromJson(json, RealPkScoreReq::class.java)
        val observable = NetworkApi.getInstance().uploadRealPkScore(req).observeOn(AndroidSchedulers.mainThread())
        // The subscription is tracked through addDisposable. Success does nothing, and errors are
        // only logged.
        addDisposable(observable.subscribe({}, { LogUtils.exception(TAG, it) }))
    }

    @Suppress("unused")
    fun ViewGameReport(json: String) {
        LogUtils.debug(TAG, "ViewGameReport: $json")
        val recordRsp = gson.fromJson(json, RecordRsp::class.java)
        // Only a non-null report_url opens the report and exits with viewReport true. Otherwise
        // the page stays open.
        recordRsp?.data?.report_url?.let {
            ReportActivity.startReport(this, it, true)
            exit(true)
        }
    }

    /**
     * 退出当前体测
     *
     * @param viewReport 是否是查看报告（查看报告后原生不进行上传）
     */
    override fun exit(viewReport: Boolean) {
        // The superclass exit runs before the event is built.
        super.exit(viewReport)
        LogUtils.debug(TAG, "exit() called with: viewReport = $viewReport ；has record=${recordRsp != null}")
        // 将退出事件广播给UnityReceiver
        val event = DrillSession(drillData)
        // isUploaded needs four things: a record, not a physical exercise room, not viewing a
        // report, and a playing_type in the list. For example, a record with "little_plane" and
        // viewReport false gives true, but the same record with viewReport true gives false.
        event.isReady = recordRsp != null
        event.isUploaded = recordRsp != null && !isPhysicalExerciseRoom()
                && !viewReport
                && drillData?.playing_type in listOf<String>(
            "little_plane",
            "game_runner3d",
            "game_mocap_rollercoaster",
            "game_mocap_swordmaster",
            "sword_master",
            "game_blast_battery",
            "game_fruit_master",
            "game_parkour",
            "game_dragon_knight",
            "game_pengpeng_soldier",
            "game_carrot_knife",
            "crazy_robot",
            "sports_island",
            "game_pk_card_match",
        )
        val data = recordRsp?.data
        // With a record, the title carries its record_id and the score fields are copied. Without
        // one, only the record_id from signBatchRsp is used.
        if (data != null) {
            event.drillTitle = data.record_id
            event.progress = data.score.toInt()
            event.message = data.score_grade
            event.index = data.success_count
            data.score_duration
        } else {
            event.drillTitle = signBatchRsp?.data?.record_id
        }
        event.recordRsp = recordRsp
        // This path always reports isFailed as false.
        event.isFailed = false
        event.uploadToken = clientLogSignUrl
        // Setting the component makes the broadcast explicit, so only UnityReceiver gets it. The
        // second argument passes no receiver permission.
        sendBroadcast(Intent("drill.exit").apply {
            putExtra("exitEventJson", gson.toJson(event))
            component = ComponentName(packageName, UnityReceiver::class.java.name)
        }, null)
        MemInfoUtil.logMemoryInIO(TAG, "exit")
        // 关闭界面并主动结束进程
        runOnUiThread {
            finish()
            exitProcess(0)
        }
    }

    fun isOppo(): Boolean {
        // The manufacturer is compared without regard to case, so "OPPO" also matches.
        return "oppo".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    fun isVivo(): Boolean {
        return "vivo".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    @Keep
    inner class ExtraInfo {
        /**
         * This is read once, when the object is constructed.
         */
        var is_eng = DebugConfig.isEng()
        var record_screen = false
        var rank_authority: String? = null
        var jwt_token: String? = null
        var province: String? = null
        var match_server_addr: String? = null
        var app_version: String? = null
        var ext_infos: UnityExtInfo? = null
        var show_red_dot: Boolean = false
        var island_user_id: String? = null
        var unity_ab_env: String? = null
        /**
         * This is nullable, but SetExtraInfo always assigns true or false.
         */
        var is_teenager_mode: Boolean? = null
    }


}
