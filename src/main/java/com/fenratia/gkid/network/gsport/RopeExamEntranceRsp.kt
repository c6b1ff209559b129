/*
 * Extends BaseRsp with two nullable Boolean flags, ios_enabled and andriod_enabled.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class RopeExamEntranceRsp : BaseRsp() {
    var data: DataBean? = null

    class DataBean {
        var ios_enabled: Boolean? = null
        var andriod_enabled: Boolean? = null
    }
}
