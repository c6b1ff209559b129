/*
 * Each call returns cacheDir/video_count_temp/video.mp4 after creating the folder if absent and
 * deleting any file already at that path.
 */
package app.skeleton

import java.io.File

/** 临时视频文件路径（目录不存在时创建，删除旧文件） */
internal class TempVideoFileProvider(
    private val host: VideoAnalyzeActivity<*, *>,
) : () -> File {
    override fun invoke(): File {
        val dir = File(host.cacheDir, "video_count_temp").also {
            if (!it.exists()) it.mkdir()
        }
        return File(dir, "video.mp4").also {
            if (it.exists()) it.delete()
        }
    }
}
