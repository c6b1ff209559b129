package com.fenratia.gkid.network.base

/**
 * The payload of a successful response; null when the code is not 0 or no data came.
 */
fun <T> BaseResponse<T>.unwrap(): T? {
    return if (getSuccess()) data else null
}
