/*
 * Handles uncaught coroutine exceptions by logging them under the "DrillActivityHelper" tag. It is
 * keyed as a CoroutineExceptionHandler, so it can be added to any coroutine context.
 */
package com.bravevik.app.utils

import com.fenratia.gkid.utils.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DrillExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.exception("DrillActivityHelper", exception)
    }
}
