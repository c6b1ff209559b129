/*
 * Record of one fame application, with its ids, audit status and remark, score, report URL and
 * apply, audit and change times.
 */
package com.fenratia.gkid.network.gsport

class FameBean {

    var apply_id: String? = null
    var audit_remark:String? = null
    var record_id:String? = null
    var status: String? = null
    var report_url: String? = null
    var created_time: String? = null
    var user_id: String? = null
    var updated_time: String? = null
    var audit_time: String? = null
    var score: Int? = null
    var apply_time: String? = null

}
