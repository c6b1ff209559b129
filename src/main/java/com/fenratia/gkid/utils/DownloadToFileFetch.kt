/*
 * Downloads a URL to an exact path with a blocking GET through the shared httpClient and returns
 * that File whether or not the request succeeded.
 */
package com.fenratia.gkid.utils

import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

class DownloadToFileFetch(
    private val path: String,
    private val url: String
) {
    suspend fun fetch(): File {
        val file = File(path)
        val req: Request = Request.Builder()
            .url(url)
            .build()
        val response = httpClient.value.newCall(req).execute()
        if (response.isSuccessful) {
            // The old file and missing parents are touched only after a successful status, so a
            // failed request leaves any existing file in place.
            if (file.exists() && file.isFile) file.delete()
            val parent = file.parentFile
            if (parent != null && !parent.exists()) parent.mkdirs()
            response.body?.byteStream()?.buffered()?.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
        } else {
            response.close()
        }
        return file
    }
}
