/*
 * Extends BaseRsp with jump-rope statistics: level names, daily and total jump counts, and days
 * completed this month.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class RopeStatisticRsp : BaseRsp() {
    var data: DataBean? = null

    class DataBean {
        var jump_rope_level: String? = null
        /**
         * Both jump counts are non-null and start at 0.
         */
        var day_jump_count: Int = 0
        var all_jump_count: Int = 0
        var best_passed_level: String? = null
        var month_complete_days: Int? = null
    }
}
