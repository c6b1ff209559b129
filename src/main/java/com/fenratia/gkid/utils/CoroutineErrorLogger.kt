/*
 * A context element keyed as the CoroutineExceptionHandler, so uncaught coroutine exceptions go to
 * LogUtils.exception with the tag coroutine.
 */
package com.fenratia.gkid.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.exception("coroutine", exception)
    }

}
