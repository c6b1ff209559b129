/*
 * Response carrying only a code and message; both default to null.
 */
package com.fenratia.gkid.network.live

data class UploadMessagesRsp(
    var code: Int? = null,
    var msg: String? = null
)
