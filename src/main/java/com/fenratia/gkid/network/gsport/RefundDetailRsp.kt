/*
 * Extends BaseRsp with refund details: order, amount, reason, application time, the related
 * DanExamRank and a list of progress steps.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class RefundDetailRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        var apply_time: String? = null
        var exam_rank: DanExamRank? = null
        var order_no: String? = null
        var refund_amount: Int? = null
        var refund_progress: List<RefundProgress>? = null
        var refund_reason: String? = null
    }

    /**
     * Each progress step pairs a time string with a type string.
     */
    class RefundProgress {
        var time: String? = null
        var type: String? = null
    }
}
