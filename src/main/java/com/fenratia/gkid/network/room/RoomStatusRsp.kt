/*
 * Holds a room status reply as nested immutable data classes, with a code and message wrapping
 * room data that lists players with their scores and statuses.
 */
package com.fenratia.gkid.network.room

data class RoomStatusRsp(
    val code: Int? = null,
    val data: Data? = null,
    val msg: String? = null
) {
    data class Data(
        val game_begin_time: Int? = null,
        val last_live_time: Int? = null,
        val players: List<Player>? = null,
        val room_id: String? = null,
        val status: String? = null
    ) {
        /**
         * Each player carries its own last_live_time, separate from the room's value in Data.
         */
        data class Player(
            val avatar: String? = null,
            val game_score: Int? = null,
            val game_status: String? = null,
            val last_live_time: Int? = null,
            val nickname: String? = null,
            val user_id: String? = null
        )
    }
}
