/*
 * Pauses the player if it is playing and records in isRtcConnected whether it was, for a later
 * resume.
 */
package prinovia

import com.sytetec.SVPActivity

class PauseAndRememberPlayback(private val activity: SVPActivity) : () -> Unit {
    override fun invoke() {
        // A null poller or player makes the comparison false, so the flag becomes false.
        activity.isRtcConnected = activity.positionPoller?.player?.isPlaying == true
        if (activity.isRtcConnected) {
            activity.positionPoller?.player?.pause()
        }
    }

}
