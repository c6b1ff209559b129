/*
 * Describes a response whose data holds a season id and a list of arena games. Every field is
 * nullable with a null default, so a missing key stays null.
 */
package com.fenratia.gkid.network.arena

import android.os.Parcelable

import com.fenratia.gkid.network.mall.BaseRsp

import kotlinx.parcelize.Parcelize

class ArenaMatchNewsRsp:BaseRsp() {
    var data:Data? = null

    class Data(
            var game_list:ArrayList<Game>? = null,
            var game_season_id:String? = null
    )

    @Parcelize
    data class Game(
            var end_time:String? = null,
            var game_pub_id:String? = null,
            var game_round:Int? = null,
            var month:String? = null,
            var number_of_month:Int? = null,
            var opponent:String? = null,
            var start_time:String? = null,
            var status:String? = null,
            var title:String? = null
    ) : Parcelable
}
