/*
 * Response model whose data reports a drill id, its experience value and completion flag.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class GymnasticsDailyRsp: BaseRsp() {

    var data: Data? = null

    class Data(var drill_id: String? = null, var exp_value: Int? = null, var is_complete: Boolean? = null)
}
