package com.fenratia.gkid.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * CoroutineScope.launch for Java callers (RunDrillActivity.initDataLater). Written from callers.
 */
object CoroutineUtils {
    /**
     * Launches block in scope. A null context means the scope's own. defaults is the caller's
     * default-argument mask (1 = context, 2 = start left to their defaults); start is always the
     * default here, so the mask is not read.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)
}
