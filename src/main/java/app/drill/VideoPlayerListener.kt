/*
 * Player listener that logs playback errors under the SkeletonRecordDrill tag after the default
 * handler; all other events keep default behaviour.
 */
package app.drill

import com.fenratia.gkid.utils.LogUtils
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class VideoPlayerListener: Player.Listener {
  override fun onPlayerError(error: PlaybackException) {
    super.onPlayerError(error)
    LogUtils.debug("SkeletonRecordDrill", "videoPlayer onPlayerError() called with: error = " + error)
  }
}
