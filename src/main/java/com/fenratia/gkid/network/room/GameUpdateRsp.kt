/*
 * Models a room reply as immutable values: code and msg wrap an optional Data holding room times,
 * status and a Player list with scores. Every field defaults to null, so callers must null-check
 * each one.
 */
package com.fenratia.gkid.network.room

/**
 * Game update response.
 */

data class GameUpdateRsp(
    val code: Int? = null,
    val data: Data? = null,
    val msg: String? = null
)
{

    data class Data(
        val game_begin_time: Int? = null,        //  游戏开始时间
        val last_live_time: Int? = null,         //  保活时间
        val players: List<Player>? = null,
        val room_id: String? = null,
        val status : String? = null    //  状态
    ) {
        /**
         * Unlike the room-enter player, this one has no game_status field.
         */
        data class Player(
            val avatar: String? = null,
            val game_score: Int? = null,
            val last_live_time: Int? = null,
            val nickname: String? = null,
            val user_id: String? = null
        )
    }
}
