/*
 * A singleton usable anywhere a (Throwable) -> Unit callback is expected.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils

/**
 * 以 "HwMainFragment" 为标签记录异常。
 */
object HwMainErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        LogUtils.exception("HwMainFragment", t)
    }
}
