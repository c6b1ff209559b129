package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.CommonUtils2

object HwListErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.error(TAG, throwable.message)
        // A throwable with no message still shows a toast, with empty text.
        CommonUtils2.showToast(throwable.message ?: "")
    }

    private val TAG = "HwListFragment"
}
