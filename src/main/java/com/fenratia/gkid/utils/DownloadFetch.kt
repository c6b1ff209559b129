/*
 * Downloads a URL with a blocking GET through the shared httpClient into a directory, naming the
 * file after the URL's last segment, and returns that File.
 */
package com.fenratia.gkid.utils

import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

class DownloadFetch(
    private val dir: String,
    private val url: String
) {
    suspend fun fetch(): File {
        val dirFile = File(dir)
        if (!dirFile.exists()) dirFile.mkdirs()
        val file = File(dirFile, url.substringAfterLast(File.separator))
        // Any old copy is deleted before the request, so a failed response leaves nothing at the
        // returned path.
        if (file.exists() && file.isFile) file.delete()
        val req: Request = Request.Builder()
            .url(url)
            .build()
        val response = httpClient.value.newCall(req).execute()
        if (response.isSuccessful) {
            response.body?.byteStream()?.buffered()?.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
        }
        response.close()
        return file
    }
}
