/*
 * Calls countTime with 0 and the clock's totalTime, then invokes onFinish if it is set. The clock
 * is stopped only when notifyDone is true.
 */
package com.bravevik.app.ui.drill

suspend fun TimeClockFinishCoroutine(clock: TimeClock, notifyDone: Boolean) {
  val border = clock.totalTime
  clock.countTime(0L, border)
  clock.onFinish?.invoke()
  if (notifyDone) {
    clock.stop()
  }
}
