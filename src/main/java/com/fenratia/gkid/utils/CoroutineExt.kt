package com.fenratia.gkid.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches block; an exception it throws is logged instead of reaching the scope's handler. */
fun CoroutineScope.launchCatching(block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineErrorLogger(), block = block)

/** Launches a network request; a failed request is only logged. */
fun CoroutineScope.launchRequest(block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoroutineErrorLogger(), block = block)
