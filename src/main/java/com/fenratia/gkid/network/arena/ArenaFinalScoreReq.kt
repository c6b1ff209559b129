/*
 * Request body carrying one arena game's final ranking and identifiers; every field is nullable
 * and defaults to null.
 */
package com.fenratia.gkid.network.arena

data class ArenaFinalScoreReq(
    var game_conf_id: String? = null,
    var game_id: String? = null,
    var play_count: Int? = null,
    var rank_list: MutableList<RankBean>? = null,
    var room_id: String? = null,
    var drill_id: String? = null,
    var record_id: String? = null
)
