/*
 * Holds the optional report-share payload, whose data carries one outdoor run record's id, time,
 * duration, score and calories.
 */
package com.fenratia.gkid.network.run

import com.fenratia.gkid.network.mall.BaseRsp

class RunOutsideReportShare:BaseRsp() {
    var data: Data? = null

    data class Data(
        val record_id:String,
        val record_time:String,
        val take_time:Long,
        val score:Long,
        val burned_calories:Long
    )
}
