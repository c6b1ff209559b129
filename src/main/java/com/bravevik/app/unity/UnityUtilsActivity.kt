/*
 * Public methods take string arguments, mostly JSON, and turn them into Android actions: saving or
 * sharing a media file, forwarding messages to ClientBridge, sending broadcasts to UnityReceiver,
 * and writing custom logs with UMCrash. JSON is parsed with gson into small @Keep data classes.
 * Gallery saving first goes through requestPermission, whose callback launches saveToAlbum on
 * coroutineScope, and onDestroy cancels that scope. Whether video is closed is worked out from
 * drill, drillData and rankAuthority, then cached in closeVideo.
 */
package com.bravevik.app.unity

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.detect.SettingsCache
import app.messenger.ClientBridge
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.AllRecordsRsp
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.MimeTypes
import com.bravevik.app.widegt.PermissionDialog
import com.umeng.umcrash.UMCrash
import com.unity3d.player.UnityPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

abstract class UnityUtilsActivity : UnityBaseActivity() {
    /**
     * Runs on the main thread; SupervisorJob keeps one failed child from cancelling the others,
     * and onDestroy cancels the whole scope, so pending gallery saves stop with the activity.
     */
    val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    var rankAuthority: String? = null
        get() {
            // SettingsCache is read again on every access while the stored value is null or empty;
            // once a non-empty value is read, it is kept.
            if (TextUtils.isEmpty(field)) {
                field = SettingsCache.getRankAuthority(applicationContext)
            }
            return field
        }

    /**
     * Cached result of isCloseVideo; null means it has not been computed yet.
     */
    private var closeVideo: Boolean? = null

    private fun OnNative2Unity() {
        LogUtils.debug(TAG, "OnNative2Unity() called")
        UnityPlayer.UnitySendMessage("ApplicationManager", "OnNative2Unity", "")
    }

    private fun isExamRank(): Boolean {
        // drillData is read once into a local, so the null-safe check below works on a single
        // value.
        val drillData = drillData

        return "exam_rank" == drillData?.event_type
    }

    @Keep
    data class SaveToGalleyInfo(val type: String?, val photo_file_path: String?, val video_file_path: String?)

    fun SaveToGalley(json: String) {
        LogUtils.debug(TAG, "SaveToGalley: json = $json")
        /**
         * Android Q and later request no permission here; older versions request
         * WRITE_EXTERNAL_STORAGE first.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestPermission(arrayOf()) {
                if (it) {
                    // Runs only when the callback gets true; a null parse, an empty path or a
                    // missing file ends the call with no action.
                    val mInfo = gson.fromJson(json, SaveToGalleyInfo::class.java) ?: return@requestPermission
                    val isPhoto = mInfo.type == "photo"
                    // Any type other than "photo", null included, is treated as video; for
                    // example, type "mp4" picks video_file_path.
                    val filePath = if (isPhoto) mInfo.photo_file_path else mInfo.video_file_path
                    if (filePath.isNullOrEmpty()) {
                        return@requestPermission
                    }
                    val file = File(filePath)
                    if (!file.exists()) {
                        return@requestPermission
                    }
                    // 入库相册
                    coroutineScope.launch {
                        // The first argument is the negation of isPhoto, so it is true for video.
                        saveToAlbum(!isPhoto, this@UnityUtilsActivity, file)
                    }
                }
            }
        } else {
            // Same steps as the branch above; only the permission list differs.
            requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (it) {
                    val mInfo = gson.fromJson(json, SaveToGalleyInfo::class.java) ?: return@requestPermission
                    val isPhoto = mInfo.type == "photo"
                    val filePath = if (isPhoto) mInfo.photo_file_path else mInfo.video_file_path
                    if (filePath.isNullOrEmpty()) {
                        return@requestPermission
                    }
                    val file = File(filePath)
                    if (!file.exists()) {
                        return@requestPermission
                    }
                    // 入库相册
                    coroutineScope.launch {
                        saveToAlbum(!isPhoto, this@UnityUtilsActivity, file)
                    }
                }
            }
        }
    }


    @Keep
    data class LocalShareInfo(
        val type: String?,
        val photo_file_path: String?,
        val video_file_path: String?
    )

    fun LocalShare(json: String) {
        LogUtils.debug(TAG, "LocalShare: json = $json")
        val mInfo = gson.fromJson(json, LocalShareInfo::class.java) ?: return
        /**
         * Path choice works as in SaveToGalley: only "photo" selects photo_file_path.
         */
        val filePath = if (mInfo.type == "photo") mInfo.photo_file_path else mInfo.video_file_path
        if (filePath.isNullOrEmpty()) {
            return
        }
        val file = File(filePath)
        if (!file.exists()) return
        try {
            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException for files outside the provider's configured paths, and the
            // catch below logs it.
            val shareUri = FileProvider.getUriForFile(
                applicationContext,
                packageName + ".provider",
                file
            )
            val shareIntentBuilder = ShareCompat.IntentBuilder(this)
            shareIntentBuilder.setChooserTitle("分享到")
            // The MIME type is looked up from the file path.
            shareIntentBuilder.setType(MimeTypes.lookup(filePath).contentType)
            shareIntentBuilder.setStream(shareUri)
            shareIntentBuilder.startChooser()
        } catch (e: Exception) {
            LogUtils.exception(TAG, e)
        }
    }


    @Keep
    data class FpsInfo(
        val skeletonFps: Float?
    )

    fun SetFps(json: String) {
        LogUtils.debug(TAG, "SetFps: $json")
        val info = gson.fromJson(json, FpsInfo::class.java)
        if (info == null) {
            return
        }
        info.skeletonFps?.let {
        }
    }


    /**
     * unity2native级单个json对象
     * */
    @Keep
    data class Unity2NativeInfo(

        // 时间
        var unity_used_mills: Long? = null,

        val method: String?,

        val platform: String?,

        val video_path: String?,

        val record_id: String?,

        val json_str: String?,

        ) : Parcelable {
        override fun describeContents() = 0

        /**
         * When unity_used_mills is set, this writes 1 and then the long; when it is null, it
         * writes only 0. The five strings follow in declaration order, so null mills gives 0,
         * method, platform, video_path, record_id, json_str.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                unity_used_mills?.let {
                    writeInt(1)
                    writeLong(it)
                } ?: let {
                    writeInt(0)
                }
                writeString(method)
                writeString(platform)
                writeString(video_path)
                writeString(record_id)
                writeString(json_str)
            }

        }

        /**
         * Named CREATOR so the Parcelable framework finds it as the static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<Unity2NativeInfo> {
            /**
             * The flag int is read first: 0 gives null, and any other value reads the long,
             * mirroring writeToParcel field by field.
             */
            override fun createFromParcel(parcel: Parcel) = Unity2NativeInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<Unity2NativeInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Unity发送给Android的数据
     * */
    fun Unity2Native(msg: String) {
        LogUtils.debug(TAG, "Unity2Native() called with: msg = $msg")
        try {
            val info = gson.fromJson(msg, Unity2NativeInfo::class.java)
            // set_record_response is handled here and returns early, so it never reaches
            // ClientBridge.
            if (info.method == "set_record_response") {
                info.json_str?.let { json ->
                    val bean = try {
                        // A malformed json_str becomes null, and recordRsp then keeps its previous
                        // value.
                        gson.fromJson(json, AllRecordsRsp.DataBean.RecordsBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (bean != null) {
                        // The parsed record is stored as recordRsp, wrapped in a RecordRsp with
                        // code "0".
                        recordRsp = RecordRsp().apply {
                            code = "0"
                            data = bean
                        }
                    }
                }
                return
            }
            // 重置audio route to speaker
            if (info.method == "reset_audio_route_to_speaker") {
                // Switches the audio mode back to normal and routes output to the speaker, then
                // falls through, so this message is still forwarded.
                val audioManager = ContextCompat.getSystemService(this, AudioManager::class.java)
                audioManager?.let {
                    it.mode = AudioManager.MODE_NORMAL
                    it.isSpeakerphoneOn = true
                }
            }
            // Every method except set_record_response reaches ClientBridge here as the parsed
            // Parcelable info.
            ClientBridge.sendData(114, info)
        } catch (e: Throwable) {
            // Catching Throwable also covers a message that parses to null, which fails at
            // info.method; the error is logged and not passed back to the caller.
            LogUtils.exception("Unity2Native", e)
        }
    }

    fun InvokeMethod(json: String) {
        LogUtils.debug(TAG, "InvokeMethod: json = $json")
        // Explicit broadcast to UnityReceiver; the raw JSON is passed unchanged in
        // extra.method.json.
        sendBroadcast(Intent(this, UnityReceiver::class.java).setAction("action.unity.android.method").putExtra("extra.method.json",
            json))
    }

    /**
     * 保存运动展示截图
     * */
    fun SaveSportsShowCapture() {
        sendBroadcast(Intent(this, UnityReceiver::class.java).setAction("action.save.sport.show"))
        LogUtils.debug(TAG, "SaveSportsShowCapture() called")
    }

    /**
     * 若重启app
     * */
    fun RestartAPP() {
        LogUtils.debug(TAG, "RestartAPP() called")
    }


    fun UmengEvent(id: String, json: String) {
        LogUtils.debug(TAG, "UmengEvent: id:$id, json: $json")
        // The event id and the JSON travel as two extras on an explicit broadcast to
        // UnityReceiver.
        sendBroadcast(Intent(this, UnityReceiver::class.java).setAction("action.umeng.event").putExtra("extra.umeng.event.id",
            id).putExtra("extra.umeng.event.json", json))
    }


    fun ReportUmengScriptException(type: String, e: String) {
        LogUtils.debug(TAG, "ReportUmengScriptException: $type, e: $e")
        val userNo = NetworkApi.getInstance().userNo
        val userID = NetworkApi.getInstance().userID
        // One log body is built from the script error, the user numbers from NetworkApi and the
        // drill name, and it is filed under type.
        UMCrash.generateCustomLog(
            "$e\nuserNo: $userNo\nuserID: $userID\ndrillID: ${drillData?.name}", type
        )
    }

    fun isCloseVideo(): Boolean {
        // A drill flagged isAndroid_close_unity_video returns true before the cache is checked,
        // and that result is not cached.
        if (drill != null && drill!!.isAndroid_close_unity_video) {
            return true
        }
        var closeVideo = this.closeVideo
        if (closeVideo == null) {
            val shouldCloseVideo = drillData?.extraInfo?.closeVideo ?: false
            LogUtils.info(
                TAG,
                "isCloseVideo:  rank_authority = $rankAuthority ;shouldCloseVideo = $shouldCloseVideo "
            )
            // && binds tighter than ||. For example, shouldCloseVideo false, rankAuthority
            // "close_video" and event_type "exam_rank" give false, while any other event type
            // gives true.
            closeVideo = (shouldCloseVideo || "close_video" == rankAuthority && !isExamRank())
            // Once cached, later changes to drillData or rankAuthority no longer affect the
            // result.
            this.closeVideo = closeVideo
        }
        return closeVideo
    }

    fun isPhysicalExerciseRoom(): Boolean = drillData?.event_type == "exercise_room"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val hashMap = hashMapOf<String, String>()
        // Gson turns the empty map into "{}", so the launch event carries no parameters.
        val json = gson.toJson(hashMap)

        UmengEvent("launch_untiy", json)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any saveToAlbum coroutines still running.
        coroutineScope.cancel()

    }

    companion object {
        private const val TAG = "UnityUtilsActivity"

        /**
         * The permission listener of requestPermission: the callback gets true when granted or
         * when shouldShowRequestPermission is reported.
         */
        @JvmStatic
        fun notifyPermissionResult(
            callback: Function1<Boolean, Unit>,
            shouldShowRequestPermission: Boolean,
            denied: Boolean,
            granted: Boolean
        ) {
            // @JvmStatic lets Java call this as a static method; denied is not used, so a denial
            // that reports shouldShowRequestPermission still yields true.
            callback(granted || shouldShowRequestPermission)
        }
    }

    fun requestPermission(permissions: Array<String>, callback: (Boolean) -> Unit) {
        // Shows the dialog on the UI thread whatever thread calls this; runOnUiThread runs it at
        // once when already on that thread.
        runOnUiThread {
            // Same rule as notifyPermissionResult: granted or shouldShowRequestPermission passes
            // true, and denied is ignored.
            PermissionDialog.requestPermission(this, permissions) { shouldShowRequestPermission, denied, granted ->
                callback(granted || shouldShowRequestPermission)
            }
        }
    }
}
