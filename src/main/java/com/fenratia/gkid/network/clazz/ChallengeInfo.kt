/*
 * Holds a message type, user id and nickname, each defaulting to an empty string.
 */
package com.fenratia.gkid.network.clazz

data class ChallengeInfo(
        val msg_type: String = "",
        val user_id: String = "",
        val nick_name: String = ""
)
