/*
 * Waits currentIntervalMs and marks the delay finished; if a next step was already pending, it
 * clears that flag and runs onDelayNext at once.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun TaekwondoTotalDefense.tryDelayNext() {
    delay(currentIntervalMs)
    delayFinished = true
    if (nextPending) {
        delayFinished = false
        onDelayNext()
    }
}
