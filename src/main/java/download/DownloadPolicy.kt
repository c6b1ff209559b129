/*
 * Defines how a drill's media is downloaded and cached: which URLs a drill needs, what to fetch
 * into which folder under which temporary name, how step progress maps to overall progress, and
 * where cached files live. PathUtils derives local names from the URL's last path segment, so
 * every policy shares one naming scheme.
 */
package download

import android.content.Context
import android.net.Uri
import com.fenratia.gsport.model.Drill
import java.io.File

interface DownloadPolicy {
    data class DownloadParam(
        val url: String,
        val downloadFolder: String,
        val tempFileName: String
    )

    fun hasUrls(drill: Drill): Boolean
    fun createDownloadParams(context: Context, drill: Drill): Array<DownloadParam>
    fun scaleProgress(step: Int, progress: Int): Int
    fun isCached(context: Context, drill: Drill): Boolean
    fun resolvePath(context: Context, url: String?): String?
    fun getCacheDir(context: Context): String

    object PathUtils {
        @JvmStatic
        fun resolveFilePath(policy: DownloadPolicy, context: Context, url: String?): String? {
            if (url == null) return null
            val fileName = Uri.parse(url).lastPathSegment ?: return null
            // For example, a URL ending in /clips/a.mp4 resolves to the policy's cache folder plus
            // /a.mp4, and a URL with no path segment gives null.
            return "${policy.getCacheDir(context)}${File.separator}$fileName"
        }
        @JvmStatic
        fun buildTempFileName(policy: DownloadPolicy, url: String?): String? {
            if (url == null) return null
            return "${Uri.parse(url).lastPathSegment}.download"
        }
    }
}
