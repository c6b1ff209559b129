/*
 * Uploads one in-memory bitmap as a JPEG POST body and reports whether the server answered with a
 * success status; the bitmap is recycled once encoded, so it must not be used after invoke.
 */
package com.fenratia.gkid.utils

import android.graphics.Bitmap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class BitmapUploadCoroutine(
    private val mediaType: String,
    private val bitmap: Bitmap,
    private val url: String
) {

    /**
     * Builds a fresh client per call with a short connect timeout and long read and write timeouts
     * for large bodies; execute() blocks the calling thread, so the caller picks the dispatcher.
     */
    suspend  operator fun invoke(): Boolean {
        try {
            val builder = OkHttpClient.Builder()
            builder.retryOnConnectionFailure(true)
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.readTimeout(200, TimeUnit.SECONDS)
            builder.writeTimeout(200, TimeUnit.SECONDS)
            val client = builder.build()

            val mediaType = this.mediaType.toMediaTypeOrNull()
            val bos = ByteArrayOutputStream()
            // Quality 100 gives the largest JPEG, and the bytes are copied out before recycle
            // frees the pixels.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val image = bos.toByteArray()
            bitmap.recycle()
            val body = image.toRequestBody(mediaType)

            val request: Request = Request.Builder()
                .url(url).post(body)
                .build()

            // use closes the response; only 2xx codes count as success.
            return client.newCall(request).execute().use { it.isSuccessful }

        } catch (ignore: IOException) {
        }
        // Reached only after an IOException such as a timeout; other exceptions propagate.
        return false
    }

}
