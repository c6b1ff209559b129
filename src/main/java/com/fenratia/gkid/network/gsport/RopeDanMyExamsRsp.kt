/*
 * Extends BaseRsp with a list of exam entries, each with level, rank, amount, order and payment
 * details, status and an optional refund id.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class RopeDanMyExamsRsp : BaseRsp() {
    var data: List<DataBean>? = null

    class DataBean {
        /**
         * level_no and exam_amount start at 0, while every other field starts at null.
         */
        var level_no: Int? = 0
        var rank_name: String? = null
        var rank_category: String? = null
        var exam_amount: Int? = 0
        var order_time: String? = null
        var order_no: String? = null
        var payment_time: String? = null
        var status: String? = null
        var exam_name: String? = null
        var level_name: String? = null
        var level_img: String? = null
        var refund_id: String? = null
        var exam_remaining: Int? = null
        var payment_remaining: Int? = null
    }
}
