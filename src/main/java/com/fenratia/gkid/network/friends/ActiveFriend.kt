/*
 * Holds one friend's user id, nickname and avatar, all required strings.
 */
package com.fenratia.gkid.network.friends

data class ActiveFriend(
    val user_id: String,
    val nickname: String,
    val avatar: String
)
