/*
 * Logs a load failure's message and shows it as a toast, with a fixed text when the message is
 * null.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.AppCommonUtils

/**
 * 加载失败时的回调
 */
object LoadHomeworkErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(th: Throwable) {
        LogUtils.error("HwListFragment", th.message)
        AppCommonUtils.showToast(th.message ?: "获取失败")
    }

}
