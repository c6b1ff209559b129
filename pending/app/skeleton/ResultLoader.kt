package app.skeleton

internal class ResultLoader(private val host: VideoAnalyzeActivity<*, *>) : () -> OverlayView {
    override fun invoke(): OverlayView {
        // Reads the host's current overlay on every call, with no caching.
        return host.overlayView
    }
}
