package app.detect

import android.content.Context
import app.geometry.AppUtils
import com.fenratia.gkid.utils.FileUtils2
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearAll(context: Context) = withContext(Dispatchers.IO) {
    // A failing delete skips the remaining ones; the error is logged, not rethrown.
    runCatching {
        FileUtils2.deleteRecursively(FileUtils2.getCachePath(context, ""))
        FileUtils2.deleteRecursively(AppUtils.getCacheFilePath(context, ""))
        FileUtils2.deleteRecursively(FileUtils2.getFilesPath(context, "Android"))
    }.onFailure {
        LogUtils.exception("CacheUtils", it)
    }
}
