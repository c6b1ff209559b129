/*
 * Suspends for five seconds, then reports a miss with false. Cancelling the coroutine during the
 * delay prevents the miss.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun BBallRandomPositionCoroutine(owner: BallDribblePoundDrill) {
  delay(5000L)
  owner.onMiss(false)
}
