/*
 * Match clock with elapsed seconds, a running flag and an optional stoppage tag.
 */
package com.fenratia.gkid.network.manager

data class MatchLiveStatus(
    val playing_duration_sec: Long,
    val is_counting: Boolean,
    val stoppage_time_in_sec_tag: String?
)
