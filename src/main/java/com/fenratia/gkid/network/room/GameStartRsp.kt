/*
 * Models a game-start response: a code and message wrapping room timing and status, where every
 * property defaults to null.
 */
package com.fenratia.gkid.network.room

/**
 * 开始游戏
 */
data class GameStartRsp(
	var code: Int? = null,
	var data: Data? = null,
	var msg: String? = null
) {
	data class Data(
		var game_begin_time: Int? = null,
		var last_live_time: Int? = null,
		var room_id: String? = null,
		var status: String? = null
	)
}
