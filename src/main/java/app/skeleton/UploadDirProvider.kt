/*
 * Returns the cacheDir/video_count_upload directory, creating it if absent and leaving anything
 * already inside untouched.
 */
package app.skeleton

import java.io.File

/** 上传目录（不存在时创建） */
internal class UploadDirProvider(private val host: VideoAnalyzeActivity<*, *>) : () -> File {
    override fun invoke(): File {
        val dir = File(host.cacheDir, "video_count_upload").also {
            if (!it.exists()) it.mkdir()
        }
        return dir
    }
}
