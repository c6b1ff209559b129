package app.skeleton

import app.detect.OrientationState

/**
 * Runs one read-back frame through the host's resolver on the single analysis thread, then puts
 * the buffer back into the pool. lastSeenMillis marks the analysis side busy for the status 4 wait.
 */
internal class FrameAnalysisTask(
    private val host: VideoAnalyzeActivity<*, *>,
    private val submittedMillis: Long,
    private val buffer: ByteArray,
    private val width: Int,
    private val height: Int,
    private val frameTimeMs: Long,
) : Runnable {
    override fun run() {
        host.lastSeenMillis.set(System.currentTimeMillis())
        try {
            host.resolver.resolveFrame(buffer, width, height, frameTimeMs, OrientationState.landscape)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            host.frameBufferPool.offer(buffer)
            host.lastSeenMillis.set(System.currentTimeMillis())
        }
    }
}
