/*
 * Nests a room Data block and its players under a code and msg; every field is nullable, mutable
 * and defaults to null.
 */
package com.fenratia.gkid.network.room

data class AlignSuccessRsp(
    var code: Int? = null,
    var `data`: Data? = null,
    var msg: String? = null
) {
    data class Data(
        var game_begin_time: Int? = null,
        var last_live_time: Int? = null,
        var players: List<Player>? = null,
        var room_id: String? = null,
        var status: String? = null
    ) {
        /**
         * One players entry: score, status and last live time for a user id.
         */
        data class Player(
            var game_score: Int? = null,
            var game_status: String? = null,
            var last_live_time: Int? = null,
            var user_id: String? = null
        )
    }
}
