/*
 * Holds one chat contact's id, nickname, avatar, unread flag and latest message; only
 * latest_msg_time is nullable.
 */
package com.fenratia.gkid.network.friends

data class ChatFriend (val user_id: String,
                       val nickname: String,
                       val avatar: String,
                       val has_unread: Boolean,
                       val latest_msg_time: String?,
                       val latest_msg: String)
