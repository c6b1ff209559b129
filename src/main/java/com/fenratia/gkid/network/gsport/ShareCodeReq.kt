package com.fenratia.gkid.network.gsport

/**
 * @description 运动分享码接口请求
 */
data class ShareCodeReq(
    var scene: String? = null
)
