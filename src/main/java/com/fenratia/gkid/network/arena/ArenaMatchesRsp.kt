/*
 * Describes a round's matchups. Data holds the title, timing, enrollment, status and a nested list
 * of RoundMatch players. Absent keys stay null.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaMatchesRsp:BaseRsp() {
    var data:Data? = null

    /**
     * number_of_month is a String here but an Int in the news response's Game, so comparing them
     * needs a conversion.
     */
    class Data(
            var title:String? = null,
            var month:String? = null,
            var number_of_month:String? = null,
            var enrolled:Boolean? = null,
            var game_round:Int? = null,
            var metric_unit:String? = null,
            var round_end_time:String? = null,
            var round_match:ArrayList<ArrayList<RoundMatch>>? = null,
            var round_start_time:String? = null,
            var status:String? = null,
            var user_id:String? = null
    )

    /**
     * score is a single Int per player, unlike the per-drill score_detail in the result response.
     */
    class RoundMatch(
            var head_img_url:String? = null,
            var is_win:String? = null,
            var nick_name:String? = null,
            var score:Int? = null,
            var user_id:String? = null,
            var finish_time:String? = null
    )

}
