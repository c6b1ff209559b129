/*
 * Same nesting as the game-update reply, but every field is a mutable var, so instances can be
 * changed after construction; all still default to null.
 */
package com.fenratia.gkid.network.room

/**
 * Room enter response.
 */
data class RoomEnterRsp(
    var code: Int? = null,
    var data: Data? = null,
    var msg: String? = null
) {
    data class Data(
        var game_begin_time: Int? = null,        //  游戏开始时间
        var last_live_time: Int? = null,         //  保活时间
        var players: List<Player>? = null,
        var room_id: String? = null,
        var status : String? = null    //  状态
    ) {
        /**
         * Adds a per-player game_status to the fields the game-update player carries.
         */
        data class Player(
            var avatar: String? = null,
            var game_score: Int? = null,
            var game_status: String? = null,
            var last_live_time: Int? = null,
            var nickname: String? = null,
            var user_id: String? = null
        )
    }
}
