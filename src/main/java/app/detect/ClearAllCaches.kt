/*
 * Deletes three app directories on the IO dispatcher, logging any exception instead of throwing it
 * to the caller.
 */
package app.detect

import android.content.Context
import app.geometry.AppUtils
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearAll(context: Context) = withContext(Dispatchers.IO) {
    runCatching {
        // The deletions run in order inside one runCatching, so an exception here skips the two
        // deletions after it.
        AppFileUtils.deleteRecursively(AppFileUtils.getCachePath(context, ""))
        AppFileUtils.deleteRecursively(AppUtils.getCacheFilePath(context, ""))
        AppFileUtils.deleteRecursively(AppFileUtils.getFilesPath(context, "Android"))
    }.onFailure {
        LogUtils.exception("CacheUtils", it)
    }
}
