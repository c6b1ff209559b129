/*
 * Suspends while CooperateCaptureResizeCoroutine processes the received bitmap on
 * Dispatchers.Default, which keeps the scaling work off the calling thread.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在后台线程缩放截图
 */
class CooperateCaptureLaunchCoroutine(private val bitmap: Bitmap, private val pose: DoubleGameCooperatePose) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            CooperateCaptureResizeCoroutine(bitmap,pose).run()
        }

    }
}
