/*
 * Suspend helpers that run blocking network and file work on the IO dispatcher and turn failures
 * into values instead of throwing. The download functions return a Result, log any failure and try
 * to delete the leftover file; upload returns false on any failure.
 */
package com.fenratia.gkid.utils

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Built on first upload and reused by later calls.
 */
val httpClient = lazy { OkHttpClient() }

suspend fun downloadIntoDir(
    url: String,
    path: String,
): Result<File> = runCatching {
    withContext(Dispatchers.IO) {
        DownloadFetch(path, url).fetch()
    }
}.onFailure {
    LogUtils.exception("download", it)
    // Remove the partially written file named after the last URL segment
    runCatching {
        val filename = url.substringAfterLast(File.separator)
        val file = File(path, filename)
        if (file.exists()) {
            file.delete()
        }
    }
}

suspend fun downloadToPath(
    url: String,
    path: String,
): Result<File> = runCatching {
    withContext(Dispatchers.IO) {
        DownloadToFileFetch(path, url).fetch()
    }
}.onFailure {
    LogUtils.exception("download", it)
    runCatching {
        // Here path names the target file itself, not a directory.
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }
}

suspend fun upload(
    file: File,
    endpoint: String,
    mediaType: MediaType
): Boolean {
    val status = runCatching {
        withContext(Dispatchers.IO) {
            // A missing path or a directory fails before any request is made; the exception is
            // logged and the result becomes false.
            if (!file.exists() || !file.isFile) {
                throw NoSuchFileException(file)
            }
            val request = Request.Builder()
                .url(endpoint)
                .post(file.asRequestBody(mediaType))
                .build()
            httpClient.value.newCall(request)
                .execute()
                .use { response ->
                    response.isSuccessful
                }
        }
    }.onFailure {
        LogUtils.exception("upload", it)
    }.getOrDefault(false)

    return status
}
