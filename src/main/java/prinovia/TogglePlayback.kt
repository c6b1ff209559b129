/*
 * Pauses the player when playing and plays it otherwise; nothing happens when positionPoller is
 * null.
 */
package prinovia

import com.sytetec.SVPActivity

class TogglePlayback(private val activity: SVPActivity) : () -> Unit {
    override fun invoke() {
        activity.positionPoller?.run {
            val player = this.player
            if (player.isPlaying) player.pause() else player.play()
        }
    }

}
