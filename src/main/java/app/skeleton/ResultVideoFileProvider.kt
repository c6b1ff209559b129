/*
 * Each call returns the same cacheDir/video_count_result/video.mp4 path, so a second call deletes
 * whatever was written there after the first call.
 */
package app.skeleton

import java.io.File

/** 结果视频文件路径（目录不存在时创建，删除旧文件） */
internal class ResultVideoFileProvider(
    private val host: VideoAnalyzeActivity<*, *>,
) : () -> File {
    override fun invoke(): File {
        val dir = File(host.cacheDir, "video_count_result").also {
            if (!it.exists()) it.mkdir()
        }
        val resultFile = File(dir, "video.mp4")
        if (resultFile.exists()) resultFile.delete()
        return resultFile
    }
}
