package prinovia

import androidx.media3.common.Metadata
import androidx.media3.common.f_2
import androidx.media3.common.j_2
import androidx.media3.common.k_2
import androidx.media3.common.n_2
import androidx.media3.common.o_2
import androidx.media3.common.v_2
import androidx.media3.common.w_2
import androidx.media3.common.x_2
import androidx.media3.ui.AspectRatioFrameLayout
import com.sytetec.SVPActivity
import e2.b_2
import j2.l_2

class PlayerEventListener(val activity: SVPActivity) : o_2.c_2 {
    override fun D(value: w_2) {
    }

    override fun F(value: l_2) {
    }

    override fun G(value: f_2) {
    }

    /**
     * Picks the resize mode from the decoded size against the screen. A video wider than the
     * screen fixes width, otherwise height; e.g. 1920x1080 (1.78) on a 1080x2340 screen (0.46)
     * gives fixed width.
     */
    override fun a(videoSize: x_2) {
        var width = videoSize.a
        var height = videoSize.b
        if (width > 0 && height > 0) {
            val dm = activity.resources.displayMetrics
            val vr = width.toFloat() / height.toFloat()
            val sr = dm.widthPixels.toFloat() / dm.heightPixels.toFloat()
            activity.playerView.setResizeMode(
                if (vr > sr) AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                else AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            )
        } else {
            // A zero width or height means the size is unknown, so zoom mode is used.
            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        }
        // Configured dimensions take precedence over the decoded video size
        val configuredWidth = activity.videoWidth
        // Only positive values override; the resize mode above still uses the decoded size.
        if (configuredWidth > 0) width = configuredWidth
        val configuredHeight = activity.videoHeight
        if (configuredHeight > 0) height = configuredHeight
        activity.videoFrameWidth = width
        activity.videoFrameHeight = height
        val pvw = activity.playerView.width
        val pvh = activity.playerView.height
        val sw = pvw.toFloat()
        val sh = pvh.toFloat()
        // Skipped until the view has been laid out and both sizes are positive, which also avoids
        // dividing by zero.
        if (sw > 0f && sh > 0f && width > 0 && height > 0) {
            val vr = width.toFloat() / height.toFloat()
            val sr = sw / sh
            // Fits the frame inside the view: 1280x720 (1.78) in a 1080x1920 view (0.5625) gives
            // 1080 by 607.5.
            if (vr > sr) {
                activity.viewWidth = sw
                activity.viewHeight = sw / vr
            } else {
                activity.viewHeight = sh
                activity.viewWidth = sh * vr
            }
            activity.player?.F()
            // Sizes must be set before recomputePoints so the points use the new scale.
            activity.gravityAnalysisView.sourceWidth = activity.videoFrameWidth
            activity.gravityAnalysisView.sourceHeight = activity.videoFrameHeight
            activity.gravityAnalysisView.displayWidth = activity.viewWidth
            activity.gravityAnalysisView.displayHeight = activity.viewHeight
            activity.gravityAnalysisView.rotationDegrees =
                0
            activity.gravityAnalysisView.recomputePoints()
            // Resyncs the overlay to the current position after rescaling.
            activity.player?.currentPosition?.let { activity.syncSkeletonToPosition(it) }
        }
        activity.player?.b(this)
    }

    override fun onPositionDiscontinuity() {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {
    }

    override fun d() {
    }

    override fun onCues(cues: List<*>) {
    }

    override fun e(value: b_2) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun y(value: o_2.b_2) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun z(value: l_2) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun r(value: Int) {
    }

    override fun x(
        reason: Int,
        oldPosition: o_2.d_2,
        newPosition: o_2.d_2,
    ) {
    }

    override fun v(value: j_2, reason: Int) {
    }

    override fun t(value: v_2) {
    }

    override fun p(value: n_2) {
    }

    override fun j(metadata: Metadata) {
    }

    override fun s(value: k_2) {
    }

    override fun w(value: o_2.a_2) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }
}
