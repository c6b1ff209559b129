package com.fenratia.gkid.network.base

/**
 * The payload of a successful response; null when the code is not 0 or no data came.
 */
fun <T> BaseResponse<T>.unwrap(): T? {
    return if (getSuccess()) data else null
}

/**
 * The payload of a successful response; throws IllegalStateException, with the code and message,
 * when the code is not 0 or no data came.
 */
fun <T> BaseResponse<T>.requireData(): T {
    return unwrap() ?: throw IllegalStateException("request failed: code=$code msg=$msg")
}
