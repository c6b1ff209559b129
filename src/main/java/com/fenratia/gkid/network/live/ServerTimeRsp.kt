/*
 * Response with code and message; nested Data carries the time as a string.
 */
package com.fenratia.gkid.network.live

data class ServerTimeRsp(
        var code: Int? = null,
        var `data`: Data? = null,
        var msg: String? = null
) {
    data class Data(
            var now: String? = null
    )
}
