/*
 * Holds three non-null strings: an avatar, full name and user id.
 */
package com.fenratia.gkid.network.institution

data class CoachCardInfo(
    val avatar: String,
    val full_name: String,
    val user_id: String
)
