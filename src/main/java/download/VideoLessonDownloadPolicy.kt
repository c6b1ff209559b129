/*
 * Caches only a drill's video, in the video_lesson cache folder. A drill needs just a non-empty
 * video URL to be downloadable and is cached once that one file exists. With a single download
 * step, scaleProgress passes progress through unchanged.
 */
package download

import android.content.Context
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gsport.model.Drill

class VideoLessonDownloadPolicy : DownloadPolicy {
    override fun hasUrls(drill: Drill): Boolean =
        !drill.video_url.isNullOrEmpty()

    override fun createDownloadParams(context: Context, drill: Drill): Array<DownloadPolicy.DownloadParam> {
        // A null URL or temporary name becomes an empty string here instead of being left out of
        // the array.
        return arrayOf(
            DownloadPolicy.DownloadParam(drill.video_url ?: "", getCacheDir(context),
                DownloadPolicy.PathUtils.buildTempFileName(this, drill.video_url) ?: ""),
        )
    }

    override fun scaleProgress(step: Int, progress: Int): Int = progress

    override fun isCached(context: Context, drill: Drill): Boolean {
        val videoPath = DownloadPolicy.PathUtils.resolveFilePath(this, context, drill.video_url)
        return AppFileUtils.fileExists(videoPath)
    }

    override fun resolvePath(context: Context, url: String?): String? =
        DownloadPolicy.PathUtils.resolveFilePath(this, context, url)

    override fun getCacheDir(context: Context): String =
        AppFileUtils.getCachePath(context, "video_lesson")
}
