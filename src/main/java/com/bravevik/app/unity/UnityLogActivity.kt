/*
 * Gives the Unity side a debug logger and a way to hand off a recorded body-data file for upload.
 * UploadSkeFile parses the JSON file info and moves the file into the cache's human_log folder
 * under its record id. It then queues a LogWriteTask, signed with humanLogSignUrl, on the
 * uploader's IO executor and returns without waiting for the upload.
 */
package com.bravevik.app.unity

import androidx.annotation.Keep

import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils

import app.detect.LogWriteTask
import app.detect.HumanLogUploader

abstract class UnityLogActivity : UnitySignActivity() {
    fun UnityLog(msg: String) = LogUtils.debug("Unity", msg)

    @Keep
    inner class SkeFileInfo {
        // Field names match the JSON keys that Gson reads in UploadSkeFile.
        var filePath: String? = null
        var record_id: String? = null
        var drill_id: String? = null
    }

    /**
     * 上传AI人体数据
     */
    fun UploadSkeFile(skeFileInfoJson: String) {
        LogUtils.debug(TAG, "UploadSkeFile: $skeFileInfoJson")
        val skeFileInfo = gson.fromJson(skeFileInfoJson, SkeFileInfo::class.java)
        // A null or missing record_id yields the file name "null.log", since string templates
        // print null as "null".
        val logPath = AppFileUtils.joinCachePath(
            applicationContext,
            "human_log",
            "${skeFileInfo?.record_id}.log"
        )
        AppFileUtils.moveFile(skeFileInfo?.filePath, logPath)
        val logEntry = HumanLogUploader.newLogEntry(applicationContext, skeFileInfo?.record_id, 0, null)
        val uploader = HumanLogUploader.getInstance()
        // The task runs on the uploader's executor, so the upload happens after this method
        // returns, and its Future is discarded.
        uploader.ioExecutor.submit(
            LogWriteTask(
                uploader,
                logEntry,
                true,
                applicationContext,
                null,
                null,
                humanLogSignUrl
            )
        )
    }

    companion object {
        private const val TAG = "UnityUtilsActivity";
    }
}
