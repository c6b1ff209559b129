/*
 * Describes a living-room resource from the server and fetches its config: downloadFile downloads
 * from url into the livingRoom cache folder, passing md5 along, then parses the file with Gson and
 * hands the LivingRoomConfig, or null if no file came back, to the callback.
 */
package com.fenratia.gkid.network.other


import com.fenratia.gkid.utils.cacheFile
import com.fenratia.gkid.utils.download3

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 客厅数据配置
 * @param current_ts 当前服务器时间戳
 * @param version 版本号
 * @param url 文件链接地址
 * @param md5 md5
 *
 */
data class LivingRoomResource(
    val current_ts: Int?,
    val md5: String?,
    val url: String?,
    val version: Int?,
    val novice_video: String?,
) {

    val downloadFolder: File
        get() = cacheFile("livingRoom")

    suspend fun downloadFile(callBack: (LivingRoomConfig?) -> Unit) {

        // With no url the method returns without invoking the callback at all.
        val downUrl = url ?: return
        var status = download3(downUrl, downloadFolder.absolutePath, md5, null)
        val v = status.getOrNull()
        val file = if (v == null) {
            null
        } else {
            status = download3(downUrl, downloadFolder.absolutePath, md5, null)
            status.getOrNull()
        }
        // A missing download result is reported as a null config.
        if (file == null) {
            callBack(null)
            return
        }
        // Reading and parsing run on Dispatchers.IO; the callback then runs back in the caller's
        // coroutine context.
        val livingConfig = withContext(Dispatchers.IO) {
            //解析成配置对象
            com.google.gson.Gson().fromJson(file.readText(), LivingRoomConfig::class.java)
        }
        callBack(livingConfig)
    }


}
