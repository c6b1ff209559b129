/*
 * Holds a message type, a user id and a nickname, each empty by default.
 */
package com.fenratia.gkid.network.friends

data class ChallengeMsgInfo(
    val msg_type: String = "",
    val user_id: String = "",
    val nick_name: String="",
)
