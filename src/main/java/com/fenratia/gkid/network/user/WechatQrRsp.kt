/*
 * Holds a QR ticket, its lifetime in seconds and a URL.
 */
package com.fenratia.gkid.network.user

data class WechatQrRsp(
    val ticket: String,
    val expire_seconds: Int,
    val url: String
)
