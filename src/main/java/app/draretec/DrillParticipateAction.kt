package app.draretec

import com.fenratia.gkid.network.draretec.MatchInfo

/**
 * DrillParticipateAction - Click action for MatchListAdapter
 * Triggers drill click callback with match details
 */
class DrillParticipateAction(
    private val adapter: MatchListAdapter,
    private val matchInfo: MatchInfo
) : (String) -> Unit {

    override fun invoke(drillId: String) {
        // A missing game_id is sent as an empty string. A missing can_participate counts as
        // allowed.
        adapter.onJoinClick.invoke(
            drillId,
            "online_match",
            matchInfo.game_id ?: "",
            matchInfo.can_participate ?: true
        )
    }
}
