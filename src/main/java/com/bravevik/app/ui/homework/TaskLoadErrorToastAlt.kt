package com.bravevik.app.ui.homework

import com.bravevik.app.utils.AppCommonUtils

/**
 * Shows the error message of a failed task request.
 */
internal object TaskLoadErrorToastAlt :
    (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Falls back to a fixed message when the throwable has none.
        AppCommonUtils.showToast(p1.message ?: "获取数据失败")
    }
}
