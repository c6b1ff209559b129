/*
 * A stage of 4 awaits host status with totalFrames, any negative stage finishes the analysis, and
 * other values do nothing.
 */
package app.skeleton

import media.codec.PaddingWriter

internal suspend fun stageStatus(
    host: VideoAnalyzeActivity<*, *>,
    stage: Int,
    totalFrames: Int,
    log: PaddingWriter,
) {
    when {
        stage == 4 -> host.awaitStatus(totalFrames)
        stage < 0 -> host.onAnalysisFinished()
    }
}
