/*
 * Holds login request fields, each nullable and null by default, so callers can fill in only some.
 */
package com.fenratia.gkid.network.room

data class RoomLoginReq(
    var drill_id: String? = null,
    var game_config_id: String? = null,
    var game_max_round: Int? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var level: String? = null,
    var city: String? = null,
    var ai_live_course: String? = null,
    var drill_max_round: Int? = null
)
