/*
 * Models a login response: code, message and nested user Data; every field is nullable, defaulting
 * to null.
 */
package com.fenratia.gkid.network.room

data class RoomLoginRsp(var code: Int? = null, var data: Data? = null, var msg: String? = null) {
    data class Data(
        var avatar: String? = null,
        var game_score: Int? = null,
        var last_live_time: Int? = null,
        var nickname: String? = null,
        var user_id: String? = null,
        )
}
