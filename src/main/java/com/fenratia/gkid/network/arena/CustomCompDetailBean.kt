/*
 * Holds the detail of one custom competition in four nullable parts: the competition's settings,
 * its member list, the drill it uses, and the viewing user's standing. Every field is a nullable
 * var that defaults to null, so any part missing from the source data stays null and readers must
 * null-check each level.
 */
package com.fenratia.gkid.network.arena

class CustomCompDetailBean {
    var competition: Competition? = null
    var members: List<Member>? = null
    var drill: Drill? = null
    /**
     * Holds the viewing user's own figures; is_joined can be null as well as true or false, so
     * treating null as false is a choice for the reader.
     */
    var current_user: CurrentUser? = null

    data class Competition(
        var authority_status : String? = null,
        var competition_id : String? = null,
        var display_metric_base : Int? = null,
        var display_metric_unit : String? = null,
        var end_time : String? = null,
        var enter_key : String? = null,
        var is_owered : Boolean? = null,
        var live_status : String? = null,
        var member_count : Int? = null,
        var member_count_limit : Int? = null,
        var metric_type : String? = null,
        var name : String? = null,
        var record_count_limit : Int? = null,
        var rules : List<String>? = null,
        var start_time : String? = null,
        var type : String? = null
    )
    data class Member(
        var all_score : Int? = null,
        var user_avatar : String? = null,
        var user_id : String? = null,
        var user_nickname : String? = null
    )

    data class Drill(
        var display_name : String? = null,
        var drill_id : String? = null,
        var drill_image : String? = null
    )
    data class CurrentUser(
        var all_score : Int? = null,
        var complete_count : Int? = null,
        var is_joined : Boolean? = null
    )
}
