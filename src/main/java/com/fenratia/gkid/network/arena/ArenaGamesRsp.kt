/*
 * Game list response extending BaseRsp with an optional Data that groups realtime, popular and
 * multi-round entries.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaGamesRsp : BaseRsp() {
    var data : Data ?= null

    /**
     * The realtime entrance and multi-round lists hold ArenaDetailRealtimeRsp.Data, not ArenaGame.
     */
    class Data (
        var realtime_game: MutableList<ArenaGame>? = null,
        var game_season_id: String? = null,
        var popular_game_list: MutableList<ArenaGame>? = null,
        var realtime_entrance: ArenaDetailRealtimeRsp.Data? = null,
        var multi_round_rt_games: MutableList<ArenaDetailRealtimeRsp.Data>? = null
    )
}
