/*
 * Holds a refund application: order number, refund id, free-text detail, and a nested reason,
 * amount and type.
 */
package com.fenratia.gkid.network.gsport

class RefundApplyReq {
    var apply_detail: String? = null
    var order_no: String? = null
    var refund_id: String? = null
    var refund_info: RefundInfo? = null

    class RefundInfo {
        var reason: String? = null
        var refund_amount: Int? = null
        var type: String? = null
    }
}
