/*
 * Gathers the resources a list of drills needs and downloads whatever remains after filtering.
 * Model files come from the drill service for the detect models built from each drill. Each
 * drill's resource URL is also fetched concurrently and parsed as JSON resource lists, and both
 * sources feed one shared asset list. After deduplication and filtering, the entries become
 * download tasks handed to a ResourceDownloadManager. Its listener records a checksum for each
 * finished file and reports overall success or failure through the callbacks.
 */
package app.live.action

import android.text.TextUtils
import app.drill3.buildDetectModels
import com.fenratia.gkid.network.base.drillService
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.gsport.DrillModelResReq
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.download.FileCheckUtil
import com.google.gson.Gson
import com.bravevik.app.ui.download.DrillResource
import com.bravevik.app.utils.DrillActivityHelper
import com.bravevik.app.utils.LoadTextUtil
import download2.ResourceDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 运动资源下载加载器
 */
internal object DrillResourceLoader {

    /**
     * onComplete(true) fires at once when nothing is left to download; otherwise the listener
     * calls it later. On success onDownloaded runs first, and on error it is not called.
     */
    suspend fun CoroutineScope.downloadResources(
        exercises: List<BaseDrill>?,
        onComplete: (Boolean) -> Unit,
        forPlay: Boolean,
        activity: BaseActivity,
        onDownloaded: () -> Unit
    ) {
        val drillDownloadInfoList = mutableListOf<ResourceDownloadManager.DownloadTask>()
        val assets = ArrayList<DrillResource.Resource>()
        val drillResource = DrillResource(assets)

        // A null exercises list makes the whole chain null, so nothing is fetched and
        // onComplete(true) follows.
        exercises?.run {
            // Drills for which createDrillInstance returns null add no models; flatten plus
            // distinct ensures a model shared by several drills is requested once.
            val detectModels = map { model ->
                DrillActivityHelper.createDrillInstance(model)?.let {
                    buildDetectModels(activity.applicationContext, it, model)
                } ?: listOf()
            }.flatten().distinct()

            if (detectModels.isNotEmpty()) {
                // A null unwrapped response adds no model resources.
                drillService.getModelResInfo(DrillModelResReq(detectModels)).unwrap()?.apply {
                    val modelResources = map {
                        DrillResource.Resource(
                            md5 = it.model_md5,
                            name = it.model_name,
                            url = it.model_url,
                            size = it.model_size * 1024
                        )
                    }.apply {
                        forEach { resource ->
                            resource.genFilesPath(activity, "model")
                        }
                    }
                    assets.addAll(modelResources)
                }
            }
            // The run block yields the distinct non-null resource URLs, and the next map turns
            // each one into its own async job.
            mapNotNull { it.drill_resources_url }.distinct()
        }?.map {
            // Jobs run concurrently in the receiver scope. Model resources were added before any
            // job starts, so only these additions need the lock below.
            async {
                if (!it.isBlank()) {
                    val urlResponse = LoadTextUtil.loadText(it)
                    (Gson().fromJson(urlResponse, DrillResource::class.java) as DrillResource?)?.assets?.apply {
                        forEach { item ->
                            item.genCachePath(activity, "drill")
                        }
                        synchronized(assets) {
                            assets.addAll(this)
                        }
                    }
                }
            }
        }?.awaitAll()

        // Duplicates by URL are removed before the version and download-state filters run.
        assets.apply {
            drillResource.distinctByUrl()
            drillResource.filterByVersion("4.1.30")
            drillResource.filterNotDownload()
        }

        drillDownloadInfoList.addAll(drillResource.toDownloadInfos())
        if (drillDownloadInfoList.isEmpty()) {
            onComplete(true)
        } else {
            val downloadListener = DownloadCallback(onComplete, activity, onDownloaded)
            // With forPlay, the manager is created and started on the UI thread; otherwise it
            // starts on the calling coroutine's thread.
            if (forPlay) {
                activity.runOnUiThread {
                    ResourceDownloadManager().apply {
                        tasks = drillDownloadInfoList
                        start(downloadListener)
                    }
                }
            } else {
                ResourceDownloadManager().apply {
                    tasks = drillDownloadInfoList
                    start(downloadListener)
                }
            }
        }
    }

    /**
     * onResult receives downloadResources' onComplete, and onComplete receives its onDownloaded.
     */
    class DownloadCallback(
        private val onResult: (Boolean) -> Unit,
        private val activity: BaseActivity,
        private val onComplete: () -> Unit
    ) : ResourceDownloadManager.NoOpDownloadListener() {

        override fun onProgress(progress: Float) {}

        override fun onTaskFinished(info: ResourceDownloadManager.DownloadTask) {
            LogUtils.debug("DrillActivityHelper", "onDownloadSuccess() called with: info = [${Gson().toJson(info)}]")
            try {
                // Only tasks with both a path and an md5 are recorded, and the checksum table is
                // saved to the drill cache directory after each file. Exceptions are logged so a
                // failed record does not break the download.
                if (!TextUtils.isEmpty(info.path) && !TextUtils.isEmpty(info.md5)) {
                    FileCheckUtil.getInstance()?.put(info.path, info.md5)
                    FileCheckUtil.getInstance()?.save(AppFileUtils.getCachePath(activity, "drill"))
                }
            } catch (e: Exception) {
                LogUtils.exception("DrillActivityHelper", e)
            }
        }

        override fun onDownloadSuccess() {
            onComplete()
            onResult(true)
        }

        override fun onDownloadError() {
            onResult(false)
        }
    }
}
