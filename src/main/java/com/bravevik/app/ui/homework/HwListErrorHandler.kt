/*
 * Shared Rx error callback that logs the throwable's message under a fixed tag and shows the same
 * message as a toast.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.AppCommonUtils

object HwListErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.error(TAG, throwable.message)
        AppCommonUtils.showToast(throwable.message ?: "")
    }

    private val TAG = "HwListFragment"
}
