/*
 * Parsed arena profile reply: season data, player identity and level, and two lists of ArenaGame.
 * All fields are nullable and default to null.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaUserDataRsp : BaseRsp() {
    var data: Data? = null

    /**
     * game_list and user_defined_games both hold ArenaGame, so the same item handling works for
     * either list.
     */
    class Data(
        var game_count: Int? = null,
        var game_list: List<ArenaGame>? = null,
        var game_season_banner: String? = null,
        var game_season_h5: String? = null,
        var game_season_id: String? = null,
        var game_season_title: String? = null,
        var head_img_url: String? = null,
        var level_no: Int? = null,
        var nick_name: String? = null,
        var season_score: Int? = null,
        var user_defined_games: List<ArenaGame>? = null
    )
}
