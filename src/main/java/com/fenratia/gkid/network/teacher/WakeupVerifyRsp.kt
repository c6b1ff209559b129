/*
 * Verify result: whether the device may use wake-up, plus nullable encrypted credentials.
 */
package com.fenratia.gkid.network.teacher

data class WakeupVerifyRsp(
    val can_use: Boolean,
    val encrypted_appid: String?,
    val encrypted_apikey: String?,
    val encrypted_secret: String?
)
