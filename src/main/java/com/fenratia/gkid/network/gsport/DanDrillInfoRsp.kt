/*
 * Extends BaseRsp with a nullable data payload; DataBean's seven fields are all mutable and
 * nullable, and each starts as null.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class DanDrillInfoRsp : BaseRsp() {

    var data: DataBean? = null

    class DataBean {

        var drill_id: String? = null
        var drill_name: String? = null
        var opportunities: Int? = null
        var order_no: String? = null
        var record_list: ArrayList<String>? = null
        var report_base_url: String? = null
        var submit_record: String? = null

    }

}
