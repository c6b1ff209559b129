/*
 * Seeks the player to a millisecond position; nothing happens without a poller.
 */
package prinovia

import com.sytetec.SVPActivity

class SeekPlayback(private val activity: SVPActivity) : (Long) -> Unit {
    override fun invoke(positionMs: Long) {
        activity.positionPoller?.player?.seekTo(positionMs)
    }

}
