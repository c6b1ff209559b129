/*
 * Extends BaseRsp with a nullable Data holding overall totals and month-level counts.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class PunchCalendarShareRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        /**
         * All counts are nullable and need defaults before arithmetic.
         */
        var total_jump_count: Int? = null
        var total_training_days: Int? = null
        var month_complete_days: Int? = null
        var month_jump_count: Int? = null
        var month: Int? = null
    }
}
