/*
 * Holds the settings for opening a WebSocket connection to a room and group.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class WebSocketConnectParams(
    val url: String,
    val room_id: String,
    val group_name: String,
    val to_group_name: Any?,
    val protocols: String?,
    val to_session_id: Any?
)
