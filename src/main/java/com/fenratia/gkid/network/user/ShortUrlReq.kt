package com.fenratia.gkid.network.user

/**
 * Request body carrying the long URL to shorten; it defaults to null.
 */
class ShortUrlReq(
    var long_url:String?=null
)
