/*
 * One entry of the match_info list: drills, game id and type, the can_participate flag, day_score
 * and day_limit.
 */
package com.fenratia.gkid.network.draretec

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class MatchInfo(
    var drills: List<SmallSortDrillBean>? = null,
    var game_id: String? = null,
    var game_type: String? = null,
    var can_participate: Boolean? = null,
    var day_score: Int? = null,
    var day_limit: Int? = null
)
