/*
 * Extends BaseRsp with a nullable homework share block: drills, count, duration, repeats and week
 * text, with clock-in progress nested in ClockInfoBean.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class PunchHomeworkShareRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        var drills_info: List<String>? = null
        var homework_clockin_info: ClockInfoBean? = null
        var homework_count: Int? = null
        var homework_duration: Int? = null
        var homework_repeats: Int? = null
        var week_info: String? = null
    }

    /**
     * As a data class, equality and copy cover the level and both scores.
     */
    data class ClockInfoBean(
        var clockin_level: Int? = null,
        var level_upgrade_score: Int? = null,
        var user_current_score: Int? = null
    )
}
