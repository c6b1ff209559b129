/*
 * Holds a span of days with per-day run targets, run numbers and completion flags, plus today's
 * totals and a nested user record. Every property is nullable and defaults to null, so any part
 * may be absent.
 */
package com.fenratia.gkid.network.calendar

data class RunTargetList(
    var day_run_list: List<DayRun>? = null,
    var end_day: String? = null,
    var start_day: String? = null,
    var today_run_info: TodayRunInfo? = null
){
    /**
     * Each entry's completed flag is stored as given and is not computed from run_num and
     * target_num.
     */
    data class DayRun(
        var completed: Boolean? = null,
        var run_num: Int? = null,
        var target_day: String? = null,
        var target_num: Int? = null
    )

    data class UserInfo(
        var head_img_url: String? = null,
        var level_no: Int? = null,
        var nick_name: String? = null,
        var user_id: String? = null,
        var user_no: Int? = null
    )

    /**
     * UserInfo is used only through this class's user_info property.
     */
    data class TodayRunInfo(
        var completed: Boolean? = null,
        var day_run_count: Int? = null,
        var day_run_target: Int? = null,
        var target_day: String? = null,
        var total_run_count: Int? = null,
        var total_run_num: Int? = null,
        var user_info: UserInfo? = null
    )
}
