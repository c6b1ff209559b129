/*
 * Extends BaseRsp with a nested Data that carries only the refund id.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class RefundApplyRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        var refund_id: String? = null
    }
}
