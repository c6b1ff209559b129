/*
 * Ignores the stage argument and reports the analysis as finished to the host.
 */
package app.skeleton

internal suspend fun countStatus(host: VideoAnalyzeActivity<*, *>, stage: Int) {
    host.onAnalysisFinished()
}
