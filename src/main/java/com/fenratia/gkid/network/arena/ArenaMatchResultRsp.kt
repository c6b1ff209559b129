/*
 * Describes a round result. Data carries the round's timing, status, metric_unit, the drills in
 * round_drill and each player's round_result. Each result's score_detail holds one score per
 * drill. A score links to its drill only by a shared drill_id string.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaMatchResultRsp:BaseRsp() {
    /**
     * Stays null until set, so readers must null-check it before using any round field.
     */
    var data:Data? = null

    class Data(
            var game_entrance_banner:String? = null,
            var game_round:Int? = null,
            var round_drill:List<RoundDrill>? = null,
            var round_end_time:String? = null,
            var round_result:List<RoundResult>? = null,
            var round_start_time:String? = null,
            var status:String? = null,
            var user_id:String? = null,
            var metric_unit:String? = null
    )

    class RoundDrill(
            var display_name:String? = null,
            var drill_id:String? = null,
            var picture:String? = null
    )

    /**
     * is_win is a String rather than a Boolean, so callers must compare it as text.
     */
    class RoundResult(
            var finish_time:String? = null,
            var head_img_url:String? = null,
            var is_win:String? = null,
            var nick_name:String? = null,
            var score_detail:List<ScoreDetail>? = null,
            var total_score:Int? = null,
            var user_id:String? = null
    )

    /**
     * record_time is a String, so ordering scores by time needs parsing first.
     */
    class ScoreDetail(
            var drill_id:String? = null,
            var record_time:String? = null,
            var score:Int? = null
    )


}
