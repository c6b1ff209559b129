/*
 * Starts the capture chain: screenCap receives a callback, and each bitmap it delivers is handed
 * to CooperateCaptureLaunchCoroutine inside a coroutine on the activity's lifecycleScope.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 截屏后交给后台协程处理截图
 */
class CooperateCaptureBmpCoroutine(private val pose: DoubleGameCooperatePose) {
    fun run() {

        val listener2: (Bitmap) -> Unit = { bmp ->
            pose.activity.lifecycleScope.launch {
                CooperateCaptureLaunchCoroutine(bmp, pose).run()
            }
        }

        pose.screenCap(listener2)
    }
}
