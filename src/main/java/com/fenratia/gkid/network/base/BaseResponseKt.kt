/*
 * Builds failure replies with code -1, so getSuccess on them returns false.
 */
@file:JvmName("BaseResponseKt")

package com.fenratia.gkid.network.base

private const val CODE_SUCCESS = 0
private const val CODE_FAILURE = -1

fun createFailureResponse(msg : String?) : BaseResponse<Unit> {
    return BaseResponse(CODE_FAILURE,msg,Unit)
}

fun <T> createTypedFailureResponse(msg : String?) : BaseResponse<T> {
    // Null data lets this fit any element type T.
    return BaseResponse(CODE_FAILURE,msg,null)
}
