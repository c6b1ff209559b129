/*
 * Holds a user's id, nickname, avatar URL, level and clock-in flag.
 */
package com.fenratia.gkid.network.friends

data class TalkInfo(
    val clock_in: Boolean,
    val head_img_url: String,
    val level_no: Int,
    val nick_name: String,
    val user_id: String
)
