/*
 * Receives RTC room events for AbsVideoPushActivity. Room state changes set
 * mainViewModel.cameraOn; user messages and stream publishes are only logged. Each override still
 * calls the base handler.
 */
package app.video2

import com.fenratia.gkid.utils.LogUtils
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.MediaStreamType

class RoomEventHandler(private val activity: AbsVideoPushActivity) :
    IRTCRoomEventHandler() {

    override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extra: String?) {
        super.onRoomStateChanged(roomId, uid, state, extra)
        // State 0 sets cameraOn to true; any other state code sets it to false.
        activity.mainViewModel.cameraOn.value = state == 0
    }

    override fun onUserMessageReceived(uid: String?, message: String?) {
        super.onUserMessageReceived(uid, message)
        LogUtils.debug(activity.logTag, "onUserMessageReceived: $message")
    }

    override fun onUserPublishStream(uid: String?, type: MediaStreamType?) {
        LogUtils.debug(activity.logTag, "onUserPublishStream==>type=${type?.name}")
        super.onUserPublishStream(uid, type)
    }
}
