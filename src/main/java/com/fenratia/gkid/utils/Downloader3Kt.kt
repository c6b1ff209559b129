/*
 * Downloads into a temporary sibling named with a suffix and renames it onto the target only when
 * the byte count and MD5 pass; download3 picks a random suffix. Errors become a failed Result, and
 * the temporary file is then removed.
 */
package com.fenratia.gkid.utils

import java.io.File
import java.io.FileOutputStream
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/** Gets (bytes read, total size); returning false stops the download. */
typealias ProgressCallback = (Long, Long) -> Boolean

// Downloads into a temporary file and moves it into place once size and MD5 check out
suspend fun download3Internal(url: String, dir: String,
                              suffix: String,
                              md5: String?,
                              progressCallback: ProgressCallback?): Result<File> {
    val result = runCatching {
        val file = withContext(Dispatchers.IO) {
            val dirFile = File(dir)
            if (!dirFile.exists()) dirFile.mkdirs()
            val file = File(dirFile, url.substringAfterLast(File.separator))
            // An existing target that passes checkFileMd5 is returned without any request.
            if (file.checkFileMd5(md5)) return@withContext file

            val tmp = File(dirFile, url.substringAfterLast(File.separator) + "." + suffix)
            val req: Request = Request.Builder()
                .url(url)
                .build()

            val response = httpClient.value.newCall(req).execute()
            if (response.isSuccessful) {
                var total = 0L
                // OkHttp gives -1 when the length is unknown, so with totalSize -1 and total 0 the
                // size check below still passes.
                val totalSize = response.body?.contentLength() ?: 0L
                progressCallback?.invoke(total, totalSize)
                response.body?.byteStream()?.buffered()?.use { input ->
                    FileOutputStream(tmp).use { output ->
                        val buff = ByteArray(8192)
                        var rdLength: Int
                        while (input.read(buff).also { rdLength = it } >= 0) {
                            output.write(buff, 0, rdLength)
                            total += rdLength
                            // A false from the callback stops the copy early, so with a known
                            // length total stays below totalSize and the rename is skipped.
                            if (progressCallback?.invoke(total, totalSize) == false) break
                        }
                    }
                }
                // If the target already exists, the fresh temp file is deleted and the existing
                // target is returned instead.
                if (total >= totalSize && tmp.checkFileMd5(md5) && !file.exists()) {
                    tmp.renameTo(file)
                    LogUtils.debug("download3", "download3 success file: ${file.absolutePath}")
                    return@withContext file
                }
                tmp.delete()
            }
            else {
                LogUtils.debug("download3", "download3 fail: code ${response.code} message ${response.message}")
                response.close()
            }
            file
        }
        // Success means only that the target exists afterwards; otherwise the thrown exception
        // turns into a failed Result.
        return@runCatching if (file.exists()) file else throw Exception("download3 fail")
    }
    if (result.isFailure) {
        LogUtils.exception("download3", result.exceptionOrNull()!!)
        kotlin.runCatching {
            val tmpFile = File(dir, url.substringAfterLast(File.separator) + "." + suffix)
            if (tmpFile.exists()) tmpFile.delete()
        }
    }
    return result
}

/**
 * A random Int suffix, such as "a.zip.-123456", makes it unlikely that two calls for one URL share
 * a temporary file.
 */
suspend fun download3(url: String, dir: String, md5: String?, progressCallback: ProgressCallback?) = download3Internal(url, dir, Random().nextInt().toString(), md5, progressCallback)
