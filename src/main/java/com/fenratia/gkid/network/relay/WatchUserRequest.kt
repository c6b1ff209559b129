/*
 * Pairs a race id with a challenge user id, both non-null strings.
 */
package com.fenratia.gkid.network.relay

data class WatchUserRequest(
    val race_id: String,
    val challenge_user_id: String
)
