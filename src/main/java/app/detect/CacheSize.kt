/*
 * Measures the cache root directory on the IO dispatcher and formats its size in decimal units
 * with one truncated decimal digit, returning fixed text when there is no cache root.
 */
package app.detect

import android.content.Context
import app.camera.ByteEncoding
import com.fenratia.gkid.utils.AppFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getCacheSize(context: Context) = withContext(Dispatchers.IO) {
    val file = AppFileUtils.getCacheRoot(context) ?: return@withContext "大小未知"
    val size = ByteEncoding.directorySize(file)
    val M = 1000000L
    when {
        // For example, 2,345,678 bytes gives 2 and (345,678×10)/1,000,000 = 3, so "2.3MB".
        size >= M -> "${size / M}.${(size % M * 10) / M}MB"
        size >= 1000 -> "${size / 1000}.${(size % 1000 * 10) / 1000}KB"
        // Sizes from 100 to 999 bytes show tenths of a KB, so 450 gives "0.4KB".
        size >= 100 -> "0.${size / 100}KB"
        else -> "0KB"
    }
}
