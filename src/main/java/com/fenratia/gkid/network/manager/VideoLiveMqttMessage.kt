/*
 * Holds one message's values as plain properties (action, match id, timing, note, icon, side
 * scores, penalty scores, ended flag), with no logic of its own.
 */
package com.fenratia.gkid.network.manager

/**
 * All thirteen properties are nullable and have no defaults, so code that reads them must handle
 * null for each; equals, hashCode, toString and copy compare or copy all thirteen.
 */
data class VideoLiveMqttMessage(val action: String?,
                                val match_id: String?,
                                val rel_match_time_in_sec: Long?,
                                val event_note: String?,
                                val icon_url: String?,
                                val playing_duration_sec: Long?,
                                val is_counting: Boolean?,
                                val stoppage_time_in_sec_tag: String?,
                                val side_a_score: Int?,
                                val side_b_score: Int?,
                                val side_a_penalty_score: Int?,
                                val side_b_penalty_score: Int?,
                                val is_match_ended: Boolean?) {
}
