/*
 * Error callback that logs any Throwable as an exception under the HwListFragment tag.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils

object ErrorLogHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        LogUtils.exception("HwListFragment", error)
    }
}
