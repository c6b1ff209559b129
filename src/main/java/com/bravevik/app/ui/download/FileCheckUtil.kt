/*
 * Keeps an md5 checksum per file path in a lazily created concurrent map and persists it as JSON.
 * update hashes each regular file that AppFileUtils lists for a directory. save writes the whole
 * object with Gson to md5.txt there. The companion loads that file once and rebuilds it when it is
 * absent, empty or unparseable.
 */
package com.bravevik.app.ui.download

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.Gson
import com.bravevik.app.App
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap

@Keep
class FileCheckUtil {
    /**
     * Stays null until the first put, and also after Gson loads JSON without it, so readers check
     * for null first.
     */
    private var infoMap: MutableMap<String?, FileInfo?>? = null
    private var changed = false
    fun put(path: String, md5: String?) {
        // A null md5 adds no entry and leaves the changed flag untouched.
        if (md5 != null) put(path, FileInfo(md5))
    }

    fun put(path: String, info: FileInfo) {
        if (infoMap == null) {
            infoMap = ConcurrentHashMap()
        }
        infoMap?.put(path, info)
        changed = true
    }

    fun remove(path: String) {
        // The flag is raised only when an entry for that path existed.
        if (infoMap?.remove(path) != null) changed = true
    }

    fun getMd5(path: String?): String? {
        if (infoMap != null) return infoMap?.get(path)?.md5
        return null
    }

    /**
     * Adds or overwrites entries keyed by absolute path and skips directories; entries for files
     * no longer listed remain.
     */
    fun update(path: String): FileCheckUtil {
        val files = AppFileUtils.listFilesMatching(path, null)
        if (files != null) {
            for (file in files) {
                if (file.isFile) {
                    put(file.absolutePath, AppFileUtils.md5OfFile(file))
                }
            }
        }
        return this
    }

    fun save(path: String): FileCheckUtil {
        // Gson serializes the map and the changed flag as they stand before the reset below.
        val json = Gson().toJson(this)
        changed = false
        AppFileUtils.writeBytes("$path/md5.txt", json.toByteArray(), false)
        return this
    }

    fun clear() {
        if (infoMap != null) {
            infoMap!!.clear()
        }
        changed = true
    }

    data class FileInfo(var md5: String)

    companion object {
        private const val TAG = "FileCheckUtil"
        private var drillCheckUtil: FileCheckUtil? = null

        // Loads the saved md5 list of the drill cache directory, rebuilding it when missing or unreadable.
        fun getInstance(): FileCheckUtil? {
            if (drillCheckUtil == null) {
                val drillDir = AppFileUtils.getCachePath(App.getContext(), "drill")
                val md5s = "$drillDir/md5.txt"
                var util: FileCheckUtil? = null
                if (AppFileUtils.fileExists(md5s)) {
                    val s = AppFileUtils.readFileText(md5s)
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            util = Gson().fromJson(s, FileCheckUtil::class.java)
                        }
                    } catch (e: Exception) {
                        LogUtils.exception(TAG, e)
                    }
                }
                if (util == null) {
                    // update returns the same instance, so save writes the freshly hashed entries
                    // before they are cached.
                    util = FileCheckUtil().update(drillDir).save(drillDir)
                }
                // Later calls return this cached instance without reading the disk.
                drillCheckUtil = util
            }
            return drillCheckUtil
        }
    }
}
