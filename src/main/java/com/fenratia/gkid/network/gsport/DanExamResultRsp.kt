/*
 * Response model whose nullable data holds a dan exam order's audit status, remark and time,
 * certificate URL, exam rank and refund id.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class DanExamResultRsp:BaseRsp() {

    var data:DataBean? = null

    class DataBean{
        var order_no:String? = null
        var audit_remark:String? = null
        var audit_time:String? = null
        var certificate_url:String? = null
        var exam_rank:DanExamRank? = null
        /**
         * 审核状态
         */
        var status:String? = null
        var refund_id:String? = null

    }

}
