/*
 * Wraps an API reply; only code 0 makes getSuccess return true.
 */
package com.fenratia.gkid.network.base

data class BaseResponse<T>(val code: Int, val msg: String?, val data : T?) {

    fun getSuccess() : Boolean {
        return code == 0
    }
}
