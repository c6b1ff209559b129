/*
 * Turns on frame sending for the owner once the room reports state 0 for the current NetworkApi
 * user; no path shown here turns it back off.
 */
package app.drill3

import com.fenratia.gkid.network.NetworkApi
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler

class RoomEventHandler(private val owner: DrillH5Interaction) : IRTCRoomEventHandler() {

    override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extra: String?) {
        if ((state == 0) && (uid == NetworkApi.getInstance().userID)) {
            owner.frameSendEnabled = true
        }
    }
}
