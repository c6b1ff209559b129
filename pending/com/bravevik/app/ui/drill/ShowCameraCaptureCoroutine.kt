/*
 * Runs DoubleGamePoseCaptureCoroutine on the Default dispatcher and suspends the caller until it
 * completes.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DoubleGamePose.showCameraCapture() {
    withContext(Dispatchers.Default, DoubleGamePoseCaptureCoroutine(this, null))
}
