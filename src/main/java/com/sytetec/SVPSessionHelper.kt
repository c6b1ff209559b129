package com.sytetec

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads the video and skeleton files of one player session into the app cache.
 */
class SVPSessionHelper(context: Context) {

    private val dir = File(context.cacheDir, "svp").apply { mkdirs() }
    private val client = OkHttpClient()

    /**
     * Downloads [url] (or returns a local path unchanged) and reports (bytesRead, totalBytes).
     * Returns the local file path, or null when the download failed.
     */
    suspend fun downloadFile(url: String, onProgress: (Long, Long) -> Unit): String? = withContext(Dispatchers.IO) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return@withContext if (File(url).exists()) url else null
        }
        val target = File(dir, url.hashCode().toUInt().toString() + "_" + url.substringAfterLast('/').substringBefore('?'))
        if (target.exists() && target.length() > 0) return@withContext target.absolutePath
        val tmp = File(target.path + ".part")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return@withContext null
                val total = body.contentLength()
                var read = 0L
                body.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            onProgress(read, total)
                        }
                    }
                }
            }
            if (!tmp.renameTo(target)) return@withContext null
            target.absolutePath
        } catch (e: Exception) {
            tmp.delete()
            null
        }
    }
}
