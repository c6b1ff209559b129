/*
 * Holds outdoor-run targets for the period from start_day to end_day, with one entry per day and a
 * summary for today, and every field is nullable and defaults to null.
 */
package com.fenratia.gkid.network.calendar

data class RunOutsideTargetList (
    var day_run_outdoor_list:List<DayRun>? = null,
    var end_day:String? = null,
    var start_day:String? = null,
    var today_run_outdoor_info:TodayRunInfo? = null
){
    /**
     * The completed flag is stored as given and is not derived from run_num and target_num.
     */
    data class DayRun(
        var completed:Boolean? = null,
        var run_num:Int? = null,
        var target_day:String? = null,
        var target_num:Int? = null
    )
    /**
     * Today's count and target sit beside the running totals, with the runner's profile nested in
     * user_info.
     */
    data class TodayRunInfo(
        var completed:Boolean? = null,
        var day_run_outdoor_count:Int? = null,
        var day_run_outdoor_target:Int? = null,
        var target_day:String? = null,
        var total_run_outdoor_count:Int? = null,
        var total_run_outdoor_num:Int? = null,
        var user_info:UserInfo? = null
    )
    data class UserInfo(
        var head_img_url:String? = null,
        var level_no:Int? = null,
        var nick_name:String? = null,
        var user_id:String? = null,
        var user_no:Int? = null
    )
}
