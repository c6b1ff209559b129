/*
 * Parsed reply naming the game server (g_server, host) for a room, plus its config and drill ids.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaRoomServerRsp : BaseRsp() {
    var data: Data? = null

    /**
     * A data class, so two Data values are equal when all four fields match.
     */
    data class Data(
        var game_config_id: String? = null,
        var drill_id: String? = null,
        var g_server: String? = null,
        var host: String? = null
    )
}
