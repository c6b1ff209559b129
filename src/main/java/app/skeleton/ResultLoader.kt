/*
 * Factory function that hands back the host's overlay view as the result callback.
 */
package app.skeleton

internal class ResultLoader(private val host: VideoAnalyzeActivity<*, *>) : () -> HumanResultCallback {
    override fun invoke(): HumanResultCallback {
        return host.getOverlayView()
    }
}
