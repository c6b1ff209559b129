/*
 * Plain data holder that groups four nullable parts: a user's score totals, competition settings,
 * a member list and a drill. Each part is a nested class whose fields all default to null.
 */
package com.fenratia.gkid.network.club

import androidx.annotation.Keep

@Keep
class TeamRaceCompDetailBean{
    var current_user:CurrentUser? = null
    var competition:Competition? = null
    /**
     * Stays null, not empty, until assigned.
     */
    var members:List<Member>? = null
    var drill:Drill? = null

    @Keep
    data class CurrentUser(
        var all_score:Int? = null,
        var complete_count:Int? = null
    )
    /**
     * Start and end times stay plain strings and are not parsed here.
     */
    @Keep
    data class Competition(
        var competition_id:String? = null,
        var name:String? = null,
        var type:String? = null,
        var metric_type:String? = null,
        var display_metric_base:Int? = null,
        var display_metric_unit:String? = null,
        var start_time:String? = null,
        var end_time:String? = null,
        var record_count_limit:Int? = null,
        var status:String? = null,
        var rules:List<String>? = null
    )
    @Keep
    data class Member(
        var all_score:Int? = null,
        var user_id:String? = null,
        var user_avatar:String? = null,
        var user_nickname:String? = null
    )
    @Keep
    data class Drill(
        var display_name:String? = null,
        var drill_id:String? = null,
        var drill_image:String? = null
    )
}
