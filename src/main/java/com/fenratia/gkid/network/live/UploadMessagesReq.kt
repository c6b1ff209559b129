/*
 * Request body holding message strings, room and live ids, and Long enter/exit times.
 */
package com.fenratia.gkid.network.live

data class UploadMessagesReq(
    var enter_time: Long? = null,
    var exit_time: Long? = null,
    var live_id: String? = null,
    var messages: List<String?>? = null,
    var room_id: String? = null
)
