/*
 * State of one relay race: its status, challenger, drill, project and theme, the relay users, the
 * top three, the videos and the remaining time. race_id and watch_info may be null, but every list
 * is non-null.
 */
package com.fenratia.gkid.network.relay

data class RelayRaceInfo(val current_status: String,
                         val challenge_user_id: String,
                         val drill_id: String,
                         val project: String,
                         val race_id: String?,
                         val relay_users: List<RelayUser>,
                         val remaining_time: Int,
                         val theme: String,
                         val top_three: List<RelayUser>,
                         val videos: List<Video>,
                         val watch_info: WatchInfo?) {
}
