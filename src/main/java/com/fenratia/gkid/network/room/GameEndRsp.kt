/*
 * Models a game-end response: a code and message wrapping room data that holds timing, status and
 * per-player scores.
 */
package com.fenratia.gkid.network.room

data class GameEndRsp(
	var code: Int? = null,
	var data: Data? = null,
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
		 * Every player property defaults to null, so any subset of them may be set.
		 */
		data class Player(
			var avatar: String? = null,
			var game_score: Int? = null,
			var all_score: Int? = null,
			var last_live_time: Int? = null,
			var nickname: String? = null,
			var user_id: String? = null
		)
	}
}
