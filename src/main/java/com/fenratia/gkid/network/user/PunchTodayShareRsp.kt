/*
 * Extends BaseRsp with a nullable block of today's jump count and running totals of days and
 * jumps.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class PunchTodayShareRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        var today_jump_count: Int? = null
        var total_complete_days: Int? = null
        var total_jump_count: Int? = null
        var total_training_days: Int? = null
    }
}
