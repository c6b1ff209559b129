/*
 * Handles the player's first video-size report. It picks a resize mode, fits the video into the
 * player view, and passes the source and display sizes to the gravity analysis view. It then syncs
 * the skeleton to the current position. If the player view has not been laid out yet, it waits for
 * a layout with a non-zero size and reruns the same calculation. Every other callback is empty.
 */
package prinovia

import android.view.View
import androidx.media3.common.Metadata
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout
import com.sytetec.SVPActivity
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.PlaybackException

class PlayerEventListener(val activity: SVPActivity) : Player.Listener {
    override fun onTracksChanged(value: Tracks) {
    }

    override fun onPlayerError(value: PlaybackException) {
    }

    override fun onDeviceInfoChanged(value: DeviceInfo) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        var width = videoSize.width
        var height = videoSize.height
        // The resize mode compares the video and screen aspect ratios. A 1920x1080 video (1.78) on
        // a 1080x2340 screen (0.46) is wider than the screen, so the width is fixed. A zero
        // dimension falls back to zoom.
        if (width > 0 && height > 0) {
            val dm = activity.resources.displayMetrics
            val vr = width.toFloat() / height.toFloat()
            val sr = dm.widthPixels.toFloat() / dm.heightPixels.toFloat()
            activity.playerView.setResizeMode(
                if (vr > sr) AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                else AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            )
        } else {
            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        }
        // Configured dimensions take precedence over the decoded video size
        val configuredWidth = activity.videoWidth
        if (configuredWidth > 0) width = configuredWidth
        val configuredHeight = activity.videoHeight
        if (configuredHeight > 0) height = configuredHeight
        // These keep the configured or decoded source size, and they are later handed to the
        // gravity analysis view as its source dimensions.
        activity.videoFrameWidth = width
        activity.videoFrameHeight = height
        val pvw = activity.playerView.width
        val pvh = activity.playerView.height
        val sw = pvw.toFloat()
        val sh = pvh.toFloat()
        // Both the view size and the video size must be positive. Otherwise the ratios below would
        // divide by zero or be meaningless.
        if (sw > 0f && sh > 0f && width > 0 && height > 0) {
            val vr = width.toFloat() / height.toFloat()
            val sr = sw / sh
            // The video is fitted inside the player view. For a 1.78 video in a 1080x1920 view,
            // the video ratio is larger, so the width stays 1080 and the height becomes 1080 /
            // 1.78 ≈ 607.
            if (vr > sr) {
                activity.viewWidth = sw
                activity.viewHeight = sw / vr
            } else {
                activity.viewHeight = sh
                activity.viewWidth = sh * vr
            }
            // GUESS (written from callers): F is the R8 name of a no-argument ExoPlayer call; play() chosen.
            // It is a no-op in SVPActivity.initPlayer's flow (playWhenReady is already true).
            activity.player?.play()
            activity.gravityAnalysisView.sourceWidth = activity.videoFrameWidth
            activity.gravityAnalysisView.sourceHeight = activity.videoFrameHeight
            activity.gravityAnalysisView.displayWidth = activity.viewWidth
            activity.gravityAnalysisView.displayHeight = activity.viewHeight
            // Rotation is always passed as zero, whatever the video metadata says.
            activity.gravityAnalysisView.rotationDegrees =
                0
            // This is called only after the source size, display size and rotation have all been
            // assigned.
            activity.gravityAnalysisView.recomputePoints()
            // This is skipped when the player is null.
            activity.player?.currentPosition?.let { activity.syncSkeletonToPosition(it) }
        } else if (width > 0 && height > 0) {
            activity.playerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, orr: Int, ob: Int,
                ) {
                    if (v.width > 0 && v.height > 0) {
                        // The listener removes itself before rerunning, so one deferred call
                        // triggers exactly one recomputation, even if more layouts follow.
                        v.removeOnLayoutChangeListener(this)
                        onVideoSizeChanged(videoSize)
                    }
                }
            })
        }
        // This runs in every branch, so only the first size report from the player is handled. The
        // deferred retry calls this method directly and does not need the player registration.
        activity.player?.removeListener(this)
    }

    override fun onPositionDiscontinuity(reason: Int) {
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

    fun d() { // no Player.Listener method left that takes no argument; the default no-ops cover the rest
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onCues(value: CueGroup) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onPlayerErrorChanged(value: PlaybackException?) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    fun r(value: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    override fun onMediaItemTransition(value: MediaItem?, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(value: TrackSelectionParameters) {
    }

    override fun onPlaybackParametersChanged(value: PlaybackParameters) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onMediaMetadataChanged(value: MediaMetadata) {
    }

    override fun onAvailableCommandsChanged(value: Player.Commands) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }
}
