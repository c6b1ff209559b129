/*
 * Caches a drill's key frame and video together in the move cache folder. A drill counts as
 * downloadable only when both URLs are non-empty, and as cached only when both files exist. The
 * key frame is listed first, and scaleProgress maps each step's progress onto one overall range.
 */
package download

import android.content.Context
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gsport.model.Drill

class MoveDownloadPolicy : DownloadPolicy {
    override fun hasUrls(drill: Drill): Boolean =
        !drill.video_url.isNullOrEmpty() && !drill.key_frame_url.isNullOrEmpty()

    override fun createDownloadParams(context: Context, drill: Drill): Array<DownloadPolicy.DownloadParam> {
        val cacheDir = getCacheDir(context)
        return arrayOf(
            DownloadPolicy.DownloadParam(drill.key_frame_url ?: "", cacheDir,
                DownloadPolicy.PathUtils.buildTempFileName(this, drill.key_frame_url) ?: ""),
            DownloadPolicy.DownloadParam(drill.video_url ?: "", cacheDir,
                DownloadPolicy.PathUtils.buildTempFileName(this, drill.video_url) ?: ""),
        )
    }

    /**
     * Step 0 fills 0 to 10 and any later step fills 10 to 100. For example, progress 50 gives 5 on
     * step 0 and 50*9/10+10 = 55 on step 1, while progress 100 gives 10 and 100.
     */
    override fun scaleProgress(step: Int, progress: Int): Int =
        if (step == 0) progress / 10 else (progress * 9 / 10 + 10)

    override fun isCached(context: Context, drill: Drill): Boolean {
        val videoPath = DownloadPolicy.PathUtils.resolveFilePath(this, context, drill.video_url)
        val framePath = DownloadPolicy.PathUtils.resolveFilePath(this, context, drill.key_frame_url)
        // Both checks must pass, so a drill with only one of its two files present is treated as
        // not cached.
        return AppFileUtils.fileExists(videoPath) && AppFileUtils.fileExists(framePath)
    }

    override fun resolvePath(context: Context, url: String?): String? =
        DownloadPolicy.PathUtils.resolveFilePath(this, context, url)

    override fun getCacheDir(context: Context): String =
        AppFileUtils.getCachePath(context, "move")
}
