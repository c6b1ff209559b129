/*
 * Suspends until a single HTTP GET reports back. On success it resumes with the body text. On
 * failure it cancels the waiting coroutine, so the caller gets a CancellationException instead of
 * an error value.
 */
package com.bravevik.app.utils

import android.text.TextUtils
import com.fenratia.gkid.utils.LogUtils
import download2.LoadCallback
import download2.StringResponseCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request

object LoadTextUtil {
    /**
     * 从 url 加载文本内容，失败时取消协程
     */
    suspend fun loadText(url: String): String {
        // Failures come either from exceptions while building or enqueueing the request, which are
        // logged first, or from StringResponseCallback calling onLoadFailed.
        return suspendCancellableCoroutine {
            val callback = object :LoadCallback{
                override fun onLoadFailed() {
                    it.cancel(null)
                }

                override fun onLoadSuccess(text: String) {
                    it.resume(text)
                }
            }
            if(TextUtils.isEmpty(url)){
                callback.onLoadFailed()
            }
            try {
                // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse,
                // and the catch turns that into a failure.
                val okHttpClient = OkHttpClient()
                val request: Request = Request.Builder().url(url).build()
                okHttpClient.newCall(request)
                    .enqueue(StringResponseCallback(callback))
            } catch (th: Exception) {
                LogUtils.exception("LoadTextUtil", th)
                callback.onLoadFailed()
            }
        }
    }
}
