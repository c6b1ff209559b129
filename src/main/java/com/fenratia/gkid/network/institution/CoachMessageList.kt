/*
 * Groups a list of Message values with one non-null user_id.
 */
package com.fenratia.gkid.network.institution

data class CoachMessageList(
    val msg_list: List<Message>,
    val user_id: String
)
