/*
 * Bridges RTC manager callbacks to the activity. Errors, a room join and a user joining call
 * activity handlers on the UI thread. Preview start and stop set the playback-ready flag and start
 * or stop the player. Message, remote-user and room-left events are ignored.
 */
package prinovia

import com.sytetec.SVPActivity
import video.player.download.VideoRtcManager

class RoomEventListener(val activity: SVPActivity) : VideoRtcManager.Listener {
    override fun onError(code: Int, message: String) {
        activity.runOnUiThread { activity.handleRtcError(code) }
    }

    override fun onMessageReceived(message: String) {
    }

    /**
     * The flag is set on the calling thread before the player start is posted to the UI thread.
     */
    override fun onPreviewStarted() {
        activity.isPlaybackReady = true
        activity.runOnUiThread {
            activity.player?.start()
        }
    }

    override fun onPreviewStopped() {
        activity.isPlaybackReady = false
        activity.runOnUiThread {
            activity.player?.stop()
        }
    }

    override fun onRemoteUserJoined(remoteUserId: String) {
    }

    override fun onRemoteUserLeft(remoteUserId: String) {
    }

    /**
     * channelBound is cleared here and set again only in onUserJoined, so checkAllReady sees it
     * true only after a user has joined the room.
     */
    override fun onRoomJoined(code: Int, roomId: String) {
        activity.channelBound = false
        activity.runOnUiThread { activity.onChannelConnected(code) }
    }

    override fun onRoomLeft(roomId: String) {
    }

    override fun onUserJoined(roomId: String, userId: String) {
        activity.channelBound = true
        activity.runOnUiThread { activity.checkAllReady() }
    }
}
