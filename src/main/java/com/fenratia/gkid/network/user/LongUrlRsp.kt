/*
 * Standalone reply with nullable code, msg and a nested Data holding long_url.
 */
package com.fenratia.gkid.network.user

data class LongUrlRsp(
    var code: Int? = null,
    var data: Data? = null,
    var msg: String? = null
){
    data class Data(
        var long_url: String? = null
    )
}
