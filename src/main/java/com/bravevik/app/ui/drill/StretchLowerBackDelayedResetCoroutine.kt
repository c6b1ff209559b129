/*
 * Suspend block that waits 600 ms, checks the stretch result, and only after that clears the
 * owner's timerJob reference.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StretchLowerBackDelayedResetCoroutine(val owner: StretchLowerBackActivity) :
    suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    delay(600L)
    this.owner.checkStretchResult()
    this.owner.timerJob = null
  }
}
