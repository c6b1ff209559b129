/*
 * Minimal reply to a score submission, holding a status code and message.
 */
package com.fenratia.gkid.network.live

data class LiveScoreRsp(
        var code: Int? = null,
        var msg: String? = null
)
