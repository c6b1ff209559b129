/*
 * Runs one background download as a coroutine worker: it reads the url and dir strings from its
 * input data, calls downloadIntoDir and maps that call's outcome onto the work Result.
 */
package com.fenratia.gsport.ui.base

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenratia.gkid.utils.downloadIntoDir

/**
 * 执行后台bgm下载的 WorkManager
 */
class BgmDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val url = inputData.getString("url")
        val dir = inputData.getString("dir")
        // A missing or blank key ends the work as failed before any download starts, and failure,
        // unlike retry, is not rescheduled.
        if (url.isNullOrBlank() || dir.isNullOrBlank()) {
            return Result.failure()
        }
        val result = downloadIntoDir(url, dir)
        return if (result.isFailure) {
            Result.failure()
        } else {
            Result.success()
        }
    }

}
