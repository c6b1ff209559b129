package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

/**
 * Extends BaseRsp with a nullable block of collection and record ids and an integer collection
 * status.
 */
class UserFavRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var collection_id: String? = null,
        var record_id: String? = null,
        var collection_status: Int? = null
    )
}
