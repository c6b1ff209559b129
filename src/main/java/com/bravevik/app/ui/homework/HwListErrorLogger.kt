/*
 * Logs every throwable it is invoked with under the HwListFragment tag.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils

object HwListErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.exception("HwListFragment", throwable)
    }
}
