/*
 * Requests an RTC room token for the match detail's live room and stores the returned room in the
 * view model's rtcRoom holder.
 */
package football.match

import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.manager.MatchLiveDetailRsp
import com.fenratia.gkid.network.manager.MatchLiveRtcRoom

class CheckConfigRtcCoroutine(
    private val viewModel: FootballMatchViewModel,
    private val detail: MatchLiveDetailRsp
) {
    suspend fun execute() {
        val response = viewModel.managerService.getRtcRoomToken(detail.live_room_id ?: "")
        val room: MatchLiveRtcRoom? = response.unwrap()
        // A null result leaves the previous room unchanged.
        if (room != null) {
            viewModel.rtcRoom.value = room
        }
    }
}
