/*
 * Response model whose data carries a single nullable fake_lower_rate double.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class KvConfigRsp : BaseRsp() {

    var data: Data? = null

    data class Data(var fake_lower_rate: Double? = null)

}
