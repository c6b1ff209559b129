/*
 * Request body that holds only a refund id, which is null until set.
 */
package com.fenratia.gkid.network.gsport

class RefundApplyCancelReq {
    var refund_id: String? = null
}
