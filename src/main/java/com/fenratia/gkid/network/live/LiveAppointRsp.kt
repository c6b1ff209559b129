/*
 * Extends BaseRsp with a nullable Data holding appointment_number, result and user_head_imgs, each
 * of them nullable.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveAppointRsp : BaseRsp() {

    var data: Data? = null

    class Data(var appointment_number: Int? = null, var result: String? = null, var user_head_imgs: List<String>? = null)
}
