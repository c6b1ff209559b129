/*
 * Gathers every file a drill needs, downloads the ones not yet present, then posts onSuccess or
 * onFailure to the UI thread. checkResource collects the assets listed in the drill's resource
 * JSON and the detection-model files the drill service reports. It deduplicates and filters them,
 * then hands what is left to a ResourceDownloadManager with a DrillDownloadCallback. The callback
 * forwards success and error to the UI thread. After each finished task it records the file's path
 * and md5 in FileCheckUtil and saves that record.
 */
package com.bravevik.app.utils

import androidx.activity.ComponentActivity
import app.drill3.DrillBaseActivity
import app.drill3.buildDetectModels
import com.fenratia.gkid.network.base.drillService
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.gsport.DrillModelResReq
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.download.FileCheckUtil
import com.google.gson.Gson
import com.bravevik.app.ui.download.DrillResource
import download2.ResourceDownloadManager


//检查训练资源，下载不在本地的，回调功能在onSuccess里
object CheckDrillResourceCoroutine {
    /**
     * Listener given to ResourceDownloadManager.start. It keeps the activity to post the callbacks
     * and to find the cache directory for the md5 record.
     */
    class DrillDownloadCallback(
        private val activity: ComponentActivity,
        private val onSuccess: Runnable,
        private val onFailure: Runnable
    ) : ResourceDownloadManager.NoOpDownloadListener() {
        override fun onDownloadSuccess() {
            activity.runOnUiThread(onSuccess)
        }

        override fun onDownloadError() {
            activity.runOnUiThread(onFailure)
        }

        /**
         * Runs once per finished task. The path and md5 pair is added to FileCheckUtil, and the
         * whole record is saved under the activity's "drill" cache path. A task missing either
         * value is only logged, and any exception is logged and not rethrown to the manager.
         */
        override fun onTaskFinished(info: ResourceDownloadManager.DownloadTask) {
            LogUtils.debug(
                "DrillActivityHelper",
                "onDownloadSuccess() called with: info = [" + Gson().toJson(
                    info
                ) + "]"
            )
            try {
                if (!info.path.isNullOrEmpty() && !info.md5.isNullOrEmpty()) {
                    FileCheckUtil.getInstance()?.put(info.path, info.md5)
                    FileCheckUtil.getInstance()
                        ?.save(AppFileUtils.getCachePath(activity, "drill"))
                }
            } catch (ex: Exception) {
                LogUtils.exception("DrillActivityHelper", ex)
            }
        }
    }

    /**
     * Every path that reports a result posts onSuccess or onFailure with runOnUiThread.
     * downloadOnUi only decides which thread starts the download.
     */
    suspend fun checkResource(activity: ComponentActivity, drill: BaseDrill, onSuccess: Runnable,
                      downloadOnUi: Boolean,
                      onFailure:Runnable) {
        var tasks: ArrayList<ResourceDownloadManager.DownloadTask> = ArrayList()
        val drillInstance: DrillBaseActivity? = DrillActivityHelper.createDrillInstance(drill)
        // When no drill instance is created, the check succeeds at once and nothing is downloaded.
        if(drillInstance == null){
            activity.runOnUiThread(onSuccess)
            return
        }
        // setDrillData runs before buildDetectModels, which receives this same instance.
        drillInstance.setDrillData(drill)
        val resources = ArrayList<DrillResource.Resource>()
        // drillResource wraps the same resources list, so the addAll calls below fill it.
        val drillResource = DrillResource(resources)

        val file = drill.drill_resources_url
        // A null or blank URL skips the asset list, leaving only model files to check.
        if (!file.isNullOrBlank()) {
            val json = LoadTextUtil.loadText(file)
            val parsed = runCatching { Gson().fromJson(json, DrillResource::class.java) }
            // Only an exception from Gson takes this path. A null parse result simply adds no
            // assets.
            if (parsed.isFailure) {
                activity.runOnUiThread(onFailure)
                return
            }
            val deserializedObject = parsed.getOrNull()
            val urls = deserializedObject?.assets
            if (urls != null) {
                for (resource in urls) {
                    resource.genCachePath(activity, "drill")
                }
                resources.addAll(urls)
            }
        }
        val context = activity.applicationContext
        val models =
            buildDetectModels(context, drillInstance, drill)


        if (!models.isEmpty()) {
            val service = drillService
            val response =
                service.getModelResInfo(DrillModelResReq(models)).unwrap()

            if (response != null) {
                // Each model becomes a resource built from the response's md5, name, size times
                // 1024 and url, with the other fields null. Example: a model_size of 2048 is
                // stored as 2097152. Models get a files path under "model", while assets get a
                // cache path under "drill".
                val modelResources = ArrayList<DrillResource.Resource>(response.size)
                for (value in response) {
                    val resource: DrillResource.Resource = DrillResource.Resource(
                        null,
                        value.model_md5,
                        null,
                        value.model_name,
                        value.model_size * 1024,
                        value.model_url, null
                    )

                    resource.genFilesPath(activity, "model")
                    modelResources.add(resource)
                }
                resources.addAll(modelResources)
            }
        }

        //现在，所有需要的资源都已构建完毕。
        // 此处资源相同的资源可能存在重复，做一次去重。
        drillResource.distinctByUrl()
        drillResource.filterByVersion("4.1.30")
        drillResource.filterNotDownload()

        //此时列表中的所有资源都是需要下载的资源。
        val ts = drillResource.toDownloadInfos()
        tasks.addAll(ts)
        // An empty list means every needed file is already present locally, so success is reported
        // without starting a manager.
        if (tasks.isEmpty()) {
           activity.runOnUiThread(onSuccess)
            return
        }
        // Both branches build a new manager per call and use the same listener.
        val listener = DrillDownloadCallback(activity, onSuccess, onFailure)
        if (downloadOnUi) {
            // With downloadOnUi, the download runnable is posted to the UI thread. Otherwise
            // ResourceDownloadManager starts from the calling thread.
            activity.runOnUiThread {
                val manager = ResourceDownloadManager()
                manager.setTasks(tasks)
                manager.start(listener)
            }
        } else {
            val manager = ResourceDownloadManager()
            manager.setTasks(tasks)
            manager.start(listener)
        }
    }
}
