/*
 * Runs the cooperate bitmap capture on Dispatchers.Default and suspends the caller until it
 * finishes.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.withContext

suspend fun PoseCameraCaptureCoroutine(pose: DoubleGameCooperatePose) {
  withContext(kotlinx.coroutines.Dispatchers.Default) {
    CooperateCaptureBmpCoroutine(pose)
  }
}
