/*
 * Seeks the player to posMs; frameNo plays no part, and nothing happens when the poller or its
 * player is null.
 */
package prinovia

import com.sytetec.SVPActivity

/**
 * seek 回调
 */
class PlayerSeekAction(private val activity: SVPActivity) : (Int, Long) -> kotlin.Unit {
    override fun invoke(frameNo: Int, posMs: Long) {
        activity.positionPoller?.player?.seekTo(posMs)
    }
}
