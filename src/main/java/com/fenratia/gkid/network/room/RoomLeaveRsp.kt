package com.fenratia.gkid.network.room

/**
 * Room leave response.
 */
data class RoomLeaveRsp (
    var code: Int? = null,
    var data: Any? = null,
    var msg: String? = null
)
