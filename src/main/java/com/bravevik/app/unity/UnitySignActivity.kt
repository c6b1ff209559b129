/*
 * Requests presigned upload targets for one drill record and exposes them by scene type.
 * UnitySignBatch parses the JSON from Unity and calls signBatch. That request covers skeleton and
 * client log zips, plus a video unless isCloseVideo() is true. A successful response is kept in
 * signBatchRsp on the main thread. The getters then search that stored response through getSign,
 * so they return null until a response has arrived, or when a scene was not requested.
 */
package com.bravevik.app.unity

import androidx.annotation.Keep
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.presign.SignBatchReq
import com.fenratia.gkid.network.presign.SignBatchRsp
import com.fenratia.gkid.utils.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers

open class UnitySignActivity : UnityNetworkActivity() {

    /**
     * Holds only the latest response with code 0 and non-null data; a failed request leaves the
     * previous value in place.
     */
    var signBatchRsp: SignBatchRsp? = null

    fun UnitySignBatch(signInfoJson: String) {
        LogUtils.debug(TAG, "UnitySignBatch: signInfoJson = $signInfoJson")
        val signInfo = gson.fromJson(signInfoJson, SignInfo::class.java)
        signBatch(signInfo.drill_id, signInfo.record_id)
    }

    /**
     * Kept by the shrinker so Gson can match the field names to the JSON keys drill_id and
     * record_id.
     */
    @Keep
    inner class SignInfo {
        var drill_id: String? = null
        var record_id: String? = null
    }

    private fun signBatch(drillId: String?, recordId: String?) {
        val scenes: MutableList<SignBatchReq.Scene> = ArrayList()
        scenes.add(SignBatchReq.Scene("application/octet-stream", "zip", "drill_skeleton"))
        scenes.add(SignBatchReq.Scene("application/octet-stream", "zip", "client_log"))
        // Example: with isCloseVideo() true only two scenes are sent, so videoSignScene later
        // returns null.
        if (!isCloseVideo()) {
            scenes.add(SignBatchReq.Scene("video/mp4", "mp4", "drill_video"))
        }
        addDisposable(NetworkApi.getInstance().signBatch(SignBatchReq(drillId,
            recordId,
            scenes)).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { rsp: SignBatchRsp ->
                if (rsp.code != null && rsp.code == 0 && rsp.data != null) {
                    signBatchRsp = rsp
                }
            }, { throwable: Throwable ->
                LogUtils.errorWithThrowable(TAG, "signBatch", throwable)
            }
        ))
    }

    val videoSignScene: SignBatchRsp.Data.Scene?
        get() = getSign("drill_video")


    val humanLogSignUrl: String?
        get() {
            val scene = getSign("drill_skeleton")
            return scene?.upload_url
        }


    val clientLogSignUrl: String?
        get() {
            val scene = getSign("client_log")
            return scene?.upload_url
        }

    /**
     * Linear search on the scene string that returns the first match. It returns null if no
     * response is stored, if data or scenes are null, or if no scene has that type.
     */
    private fun getSign(scene_type: String): SignBatchRsp.Data.Scene? {
        val signBatchRsp = signBatchRsp
        if (signBatchRsp != null) {
            val data = signBatchRsp.data
            if (data != null) {
                val scenes = data.scenes
                if (scenes != null) {
                    for (scene in scenes) {
                        if (scene_type == scene?.scene) {
                            return scene
                        }
                    }
                }
            }
        }
        return null
    }

    companion object {
        private const val TAG: String = "UnitySignActivity"

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun signBatchCallback0(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }

        /** Bridge the merged Rx consumers call: hands the value to the callback. */
        @JvmStatic
        fun signBatchCallback1(callback: Function1<Any?, Unit>, value: Any?) {
            callback.invoke(value)
        }
    }
}
