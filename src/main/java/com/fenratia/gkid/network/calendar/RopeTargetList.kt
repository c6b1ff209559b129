/*
 * Holds rope-jump targets between a start and end day: per-day entries, today's entry, and that
 * entry's user. Every property is mutable and defaults to null, so readers must null-check each
 * field.
 */
package com.fenratia.gkid.network.calendar

data class RopeTargetList(
    var end_day: String? = null,
    var jump_info: List<JumpInfo?>? = null,
    var start_day: String? = null,
    var today_jump_info: TodayJumpInfo? = null
) {
    /**
     * One element of jump_info; achievements elements are typed Any?, so callers must cast them.
     */
    data class JumpInfo(
        var achievements: List<Any?>? = null,
        var completed: Boolean? = null,
        var day_jump_num: Int? = null,
        var signed: Boolean? = null,
        var target_day: String? = null,
        var target_num: Int? = null
    )

    data class TodayJumpInfo(
        var achievements: List<Any?>? = null,
        var completed: Boolean? = null,
        var day_jump_count: Int? = null,
        var day_jump_target: Int? = null,
        var target_day: String? = null,
        var total_completed_num: Int? = null,
        var total_jump_count: Int? = null,
        var user_info: UserInfo? = null
    )

    /**
     * Reached only through TodayJumpInfo.user_info.
     */
    data class UserInfo(
        var head_img_url: String? = null,
        var level_no: Int? = null,
        var nick_name: String? = null,
        var user_id: String? = null,
        var user_no: Int? = null
    )
}
