/*
 * Extends BaseRsp with the related DanExamRank and the refund terms.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class RefundInfoRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        var exam_rank: DanExamRank? = null
        var refund_info: RefundInfo? = null
    }

    class RefundInfo {
        /**
         * Unlike the request's RefundInfo, reason here is a list of strings, and each element may
         * itself be null.
         */
        var reason: ArrayList<String?>? = null
        var refund_amount: Int? = null
        var type: String? = null
    }
}
