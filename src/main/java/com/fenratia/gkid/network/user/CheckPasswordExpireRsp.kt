/*
 * Extends BaseRsp with an optional ExpireData payload, which stays null until assigned.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class CheckPasswordExpireRsp() : BaseRsp() {

    var data: ExpireData? = null

    data class ExpireData(val expire : Boolean, val bind_phone : Boolean, val expire_time : Int){}

}
