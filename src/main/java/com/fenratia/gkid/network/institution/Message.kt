/*
 * Holds one received message and builds a display title from the sender's role and name.
 */
package com.fenratia.gkid.network.institution

data class Message(
    val content: String,
    val sent_avatar: String,
    val sent_name: String?,
    val sent_role: String,
    val sent_time: String,
    val sent_user_id: String
) {
    /**
     * Coach and admin titles put the name before a role label; any role other than system, coach
     * or admin gives an empty title.
     */
    val title: String
        get() = when (sent_role) {
            "system" -> "系统通知"
            "coach" -> "$sent_name 教练"
            "admin" -> "$sent_name 管理员"
            else -> ""
        }
}
