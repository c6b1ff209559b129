/*
 * One match event, placed by its second offset in match time.
 */
package com.fenratia.gkid.network.manager

data class MatchLiveEvent(
    val rel_match_time_in_sec: Long,
    val event_note: String?,
    val icon_url: String?
)
