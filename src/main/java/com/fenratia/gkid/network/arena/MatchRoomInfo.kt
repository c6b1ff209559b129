/*
 * Holds a match room's state as nullable fields that default to null: identifiers, a status, two
 * Long times, its players and round counts.
 */
package com.fenratia.gkid.network.arena

data class MatchRoomInfo(
        val name: String?  = null,
        val game_id: String? = null,
        val game_begin_time: Long?  = null,
        val last_live_time: Long?  = null,
        val players: MutableList<Player>? = null,
        val room_id: String? = null,
        val status: String? = null,
        val drill_id: String? = null,
        val game_max_round: Int? = null,
        val current_round: Int? = null
)
