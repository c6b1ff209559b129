/*
 * Holds a calendar of sport targets over a start and end day: a per-day list comparing calorie and
 * time counts with their targets and completion flags, plus a summary for one target day that also
 * carries the user's profile. Every property is nullable and defaults to null, so readers must
 * handle absent values.
 */
package com.fenratia.gkid.network.calendar

data class TargetList(
    var day_sport_list: ArrayList<DaySport>?=null,
    var end_day: String?=null,
    var start_day: String?=null,
    var today_sport_target_info: TodaySportTargetInfo?=null
){
    data class DaySport(
        var calories_completed: Boolean?=null,
        var calories_count: Int?=null,
        var calories_target: Int?=null,
        var target_day: String?=null,
        var time_completed: Boolean?=null,
        var time_count: Int?=null,
        var time_target: Int?=null
    )

    /**
     * Summary for a single day, with the same calorie and time fields as DaySport but prefixed
     * day_.
     */
    data class TodaySportTargetInfo(
        var day_calories_completed: Boolean?=null,
        var day_calories_count: Int?=null,
        var day_calories_target: Int?=null,
        var day_time_completed: Boolean?=null,
        var day_time_count: Int?=null,
        var day_time_target: Int?=null,
        var target_day: String?=null,
        var user_info: UserInfo?=null
    )

    data class UserInfo(
        var head_img_url: String?=null,
        var level_no: Int?=null,
        var nick_name: String?=null,
        var user_id: String?=null,
        var user_no: Int?=null
    )
}
