package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

/**
 * Extends BaseRsp with a nullable data block holding the shortened URL.
 */
class ShortUrlRsp : BaseRsp() {
    var data: Data? = null

    class Data {
        var short_url: String? = null
    }
}
