/*
 * Declares its own code and msg fields instead of extending BaseRsp, and Data holds only
 * share_code.
 */
package com.fenratia.gkid.network.gsport

/**
 * @description 运动分享码接口响应
 */
data class ShareCodeRsp(
    var code: Int? = null,
    var data: Data? = null,
    var msg: String? = null
) {
    data class Data(
        var share_code: String? = null
    )
}
