/*
 * Holds a drill's list of downloadable assets and narrows it before download. Duplicates by URL
 * are dropped, entries outside the app version range are removed, local paths are generated and
 * entries already on disk are filtered out. Each remaining asset then becomes a
 * ResourceDownloadManager task. Each filter replaces assets with a new list rather than editing
 * the old one. isFileDownloaded treats a missing path as downloaded, so genPath has to run before
 * filterNotDownload.
 */
package com.bravevik.app.ui.download

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import app.geometry.AppUtils
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.download.FileCheckUtil
import com.google.gson.Gson
import download2.ResourceDownloadManager

@Keep
data class DrillResource(var assets: List<Resource>? = null) {

    /**
     * 检查所有的Asset是否都下好了
     */
    fun checkIsAllDownload(context: Context, folder: String): Boolean {
        // Paths are generated first, so assets without one are checked at their cache location;
        // empty or null assets give true.
        genPath(context, folder)
        assets?.forEach {
            if (!isFileDownloaded(it)) {
                return false
            }
        }
        return true
    }

    /**
     * 删除相同URL的项
     */
    fun distinctByUrl() {
        assets = assets?.let { resources ->
            val set = HashSet<String?>()
            val list = ArrayList<Resource>()
            resources.forEach {
                // HashSet.add returns false for a URL already seen, so the first occurrence wins
                // and order is kept; all assets with a null URL collapse into one.
                if (set.add(it.url)) {
                    list.add(it)
                }
            }
            list
        }
    }

    /**
     * 删除不符合当前APP版本的
     */
    fun filterByVersion(version: String) {
        val normalisedAppVer = AppUtils.normalisedVersion(version)
        // Both bounds are inclusive, and an empty bound means no limit on that side.
        assets = assets?.filter {
            (TextUtils.isEmpty(it.minAppVer) || AppUtils.normalisedVersion(it.minAppVer).compareTo(normalisedAppVer) <= 0)
                    && (TextUtils.isEmpty(it.maxAppVer) || normalisedAppVer.compareTo(AppUtils.normalisedVersion(it.maxAppVer)) <= 0)
        }
    }

    /**
     * 已下载的文件就不下载了
     */
    fun filterNotDownload() {
        assets = assets?.filter {
            !isFileDownloaded(it)
        }
    }

    /**
     * 生成文件在本地的Path
     */
    fun genPath(context: Context, folder: String) {
        assets?.forEach {
            if (it.path == null && it.url != null) {
                // The text after the last dot becomes the extension, so a URL ending in clip.mp4
                // with name " A " gives A.mp4; an existing path is never overwritten.
                val suffix = it.url!!.split(".")
                if (suffix.isNotEmpty()) {
                    it.path = AppFileUtils.getCacheFilePath(context, folder, "${it.fixedName}.${suffix[suffix.size - 1]}")
                }
            }
        }
    }

    fun toDownloadInfos(): List<ResourceDownloadManager.DownloadTask> {
        val downloadInfo: MutableList<ResourceDownloadManager.DownloadTask> = ArrayList()
        assets?.forEach {
            downloadInfo.add(it.toDownloadInfo())
        }
        return downloadInfo
    }

    @Keep
    data class Resource(
        var maxAppVer: String? = null,
        var md5: String? = null,
        var minAppVer: String? = null,
        var name: String? = null,
        var size: Int? = null,
        var url: String? = null,
        var path: String? = null
    ) {
        val fixedName: String? get() = name?.trim()

        fun genCachePath(context: Context, folder: String) {
            if (path == null && url != null) {
                val suffix = url!!.split(".")
                path = if (suffix.isNotEmpty()) {
                    AppFileUtils.getCacheFilePath(context, folder, "$fixedName.${suffix[suffix.size - 1]}")
                } else {
                    fixedName
                }
            }
        }

        /**
         * Works like genCachePath, but places the file under the app's files directory rather than
         * its cache.
         */
        fun genFilesPath(context: Context, folder: String) {
            if (path == null && url != null) {
                val suffix = url!!.split(".")
                path = if (suffix.isNotEmpty()) {
                    AppFileUtils.getFilesFilePath(context, folder, "$fixedName.${suffix[suffix.size - 1]}")
                } else {
                    fixedName
                }
            }
        }

        fun toDownloadInfo(): ResourceDownloadManager.DownloadTask {
            return ResourceDownloadManager.DownloadTask().apply {
                url = this@Resource.url
                // A missing size becomes 0.
                size = this@Resource.size?.toLong() ?: 0L
                md5 = this@Resource.md5
                path = this@Resource.path
            }
        }
    }

    companion object {
        private const val TAG = "DrillResource"

        /**
         * 判断文件是否在本地正常存在：
         * 1. 文件存在
         * 2. md5相同
         * @return true: 文件已下载
         */
        fun isFileDownloaded(resource: Resource): Boolean {
            if (TextUtils.isEmpty(resource.path)) {
                LogUtils.error(TAG, "isFileDownloaded: path is empty, resource = ${Gson().toJson(resource)}")
                // An empty path counts as downloaded, so such an asset is never queued again and
                // never makes checkIsAllDownload fail.
                return true
            }
            resource.path?.also { path ->
                if (!AppFileUtils.fileExists(path)) {
                    // A missing .zip still counts as present when the file without the extension
                    // exists, so pack.zip falls back to pack; the md5 check below still runs on
                    // the .zip path.
                    if (!path.endsWith(".zip")) {
                        return false
                    }
                    if (!AppFileUtils.fileExists(path.substring(0, path.length - 4))) {
                        return false
                    }
                }
            }
            resource.md5?.also {
                // With an md5, the result is the comparison against the file's hash; without one,
                // existence alone is enough.
                return it == FileCheckUtil.getInstance()?.getMd5(resource.path!!)
            }
            return true
        }
    }
}
