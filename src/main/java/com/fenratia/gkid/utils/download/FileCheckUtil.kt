/*
 * Keeps a map from absolute file path to MD5 hash for the files under a cache directory and stores
 * it as JSON in md5.txt there. getInstance loads the singleton from the "drill" cache directory.
 * If that file is missing, empty or unparseable, it hashes every regular file found there and
 * saves the result. Callers then use getMd5, put and remove on the shared instance. Changes reach
 * disk only when save is called again.
 */
package com.fenratia.gkid.utils.download

import android.text.TextUtils
import androidx.annotation.Keep
import debug.DebugConfig
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

@Keep
class FileCheckUtil {

    data class FileInfo(val md5: String)

    /**
     * Null until the first put, so getMd5 returns null and remove and clear do nothing before
     * then.
     */
    private var infoMap: MutableMap<String, FileInfo>? = null
    private var changed = false

    fun clear() {
        infoMap?.clear()
        changed = true
    }

    fun getMd5(path: String): String? {
        return infoMap?.get(path)?.md5
    }

    fun put(path: String, info: FileInfo) {
        if (infoMap == null)
            infoMap = ConcurrentHashMap()

        infoMap?.put(path, info)
        changed = true
    }

    /**
     * A null md5 stores nothing, so a file that could not be hashed gets no entry.
     */
    fun put(path: String, md5: String?) {
        md5?.let { put(path, FileInfo(it)) }
    }

    fun remove(path: String) {
        if (infoMap?.remove(path) != null)
            changed = true
    }

    /**
     * Gson serializes this object's fields, including changed, before the flag is reset. The file
     * is then overwritten, because append is false. Returning this lets save chain after update.
     */
    fun save(rootPath: String): FileCheckUtil {
        val json = Gson().toJson(this)
        changed = false

        val file = "$rootPath/md5.txt"
        AppFileUtils.writeBytes(file, json.toByteArray(charset = Charsets.UTF_8), false)
        return this
    }

    /**
     * An existing entry for the same path is replaced. Entries for files that are no longer listed
     * are kept.
     */
    fun update(rootPath: String): FileCheckUtil {
        val files = AppFileUtils.listFilesMatching(rootPath, null)
        files?.forEach {
            if (it.isFile) {
                put(it.absolutePath, AppFileUtils.md5OfFile(it))
            }
        }
        return this
    }

    companion object {
        private const val TAG = "FileCheckUtil"
        private var drillCheckUtil: FileCheckUtil? = null

        /**
         * The instance is built lazily on the first call with no locking. A parse failure is
         * logged and falls through to a full rescan, which also rewrites md5.txt.
         */
        fun getInstance(): FileCheckUtil {
            if (drillCheckUtil == null) {
                val drillRootPath = AppFileUtils.getCachePath(DebugConfig.appContext, "drill")
                val file = "$drillRootPath/md5.txt"
                if (AppFileUtils.fileExists(file)) {
                    val json = AppFileUtils.readFileText(file)
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            drillCheckUtil = Gson().fromJson<FileCheckUtil>(json, FileCheckUtil::class.java)
                        }
                    } catch (e: Exception) {
                        LogUtils.exception(TAG, e)
                    }
                }

                if (drillCheckUtil == null)
                    drillCheckUtil = FileCheckUtil().update(drillRootPath).save(drillRootPath)
            }

            return drillCheckUtil!!
        }
    }
}
