/*
 * Toasts a failure message, chosen from NetworkApi's text, then the exception message, then a
 * fixed fallback, and logs it.
 */
package app.ui

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.AppCommonUtils

object ErrorHandler {
/** 异常错误处理方法，一般针对网络请求错误。 */
fun handleError(e: Throwable) {
    val errMsg = NetworkApi.getNetworkError(e) ?: e.message ?: "服务器异常"
    AppCommonUtils.showToast(errMsg)
    LogUtils.error("okhttp",e.message)
}
}
