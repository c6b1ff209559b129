/*
 * Plays again only when isRtcConnected says playback was paused while playing, then clears that
 * flag.
 */
package prinovia

import com.sytetec.SVPActivity

class ResumeRememberedPlayback(private val activity: SVPActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isRtcConnected) {
            activity.positionPoller?.player?.play()
        }
        activity.isRtcConnected = false
    }

}
