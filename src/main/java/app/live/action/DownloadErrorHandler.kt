/*
 * Coroutine exception handler for resource downloads. An uncaught failure first reports false to
 * the given callback, then logs the exception under the "downloadResources" tag.
 */
package app.live.action

import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

class DownloadErrorHandler(private val callback: (Boolean) -> Unit) : CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        callback.invoke(false)
        LogUtils.exception("downloadResources", exception)
    }
}
