/*
 * Background WorkManager job that queues one drill record video for upload. It parses the
 * video_info JSON into a VideoInfosBean and copies the invalidate_report_cache flag onto it. It
 * then enqueues the record through UploadInfoHelper and schedules queue processing on that
 * helper's single executor.
 */
package com.bravevik.app.ui.record

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenratia.gkid.network.user.VideoUploadResultReq
import com.fenratia.gkid.utils.UploadInfoHelper
import com.google.gson.Gson

class DrillRecordVideoUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val stringInfo = inputData.getString("video_info")
        return if (stringInfo != null) {
            // Any exception from parsing or queueing becomes Result.failure(), which WorkManager
            // does not retry; success means only that the record was queued, not that the upload
            // finished.
            runCatching {
                val info = Gson().fromJson(stringInfo, VideoUploadResultReq.VideoInfosBean::class.java)
                val invalidateReportCache = inputData.keyValueMap["invalidate_report_cache"]
                // A missing key, or a value stored as a non-Boolean type, fails the safe cast, so
                // the flag defaults to false.
                info.setInvalidate_report_cache(invalidateReportCache as? Boolean ?: false)
                val uploadInfoHelper = UploadInfoHelper.getInstance()
                uploadInfoHelper.enqueueRecord(applicationContext, "video_record", info, true, true)
                // Runs the upload queue after the save task queued above on the same executor.
                val task = Runnable { uploadInfoHelper.processQueue(applicationContext) }
                uploadInfoHelper.singleExecutor.submit(task)
                Result.success()
            }.getOrDefault(Result.failure())
        } else {
            Result.failure()
        }
    }
}
