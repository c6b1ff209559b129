/*
 * Holds an unread message total, with defaults of zero and an empty user id.
 */
package com.fenratia.gkid.network.institution

data class InstitutionUnReadCount(
    val unread_count: Int = 0,
    val user_id: String = ""
)
