/*
 * Logs a failed homework request's message and shows it as a toast, or an empty toast when the
 * message is null.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.AppCommonUtils

internal object HomeworkRequestErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        LogUtils.error("HwListFragment", error.message)
        AppCommonUtils.showToast(error.message.orEmpty())
    }
}
