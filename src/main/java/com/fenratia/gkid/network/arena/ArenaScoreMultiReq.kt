/*
 * Immutable score request carrying round counters, related ids and a rank_list of RankBean
 * entries.
 */
package com.fenratia.gkid.network.arena

data class ArenaScoreMultiReq(
    val cur_round: Int,
    val drill_id: String,
    val game_conf_id: String,
    val game_id: String,
    val max_round: Int,
    val play_count: Int,
    val rank_list: List<RankBean>,
    val record_id: String,
    val room_id: String
)
