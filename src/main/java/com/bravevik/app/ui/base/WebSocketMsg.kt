/*
 * Carries one WebSocket message: its type, optional content and routing targets.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class WebSocketMsg(
    val msg_type: String,
    val content: String?,
    val from_group_name: String? = null,
    val to_session_id: Any? = null,
    val to_group_name: Any? = null,
)
