/*
 * Live match detail payload with names, room id, both sides, clock, events and an end flag. Every
 * field is nullable.
 */
package com.fenratia.gkid.network.manager

data class MatchLiveDetailRsp(
    val tournament_name: String?,
    val match_name: String?,
    val live_room_id: String?,
    val side_a: MatchLiveTeam?,
    val side_b: MatchLiveTeam?,
    val playing: MatchLiveStatus?,
    val max_playing_sec: Long?,
    val watermark_url: String?,
    val events: List<MatchLiveEvent>?,
    val is_match_ended: Boolean?
)
