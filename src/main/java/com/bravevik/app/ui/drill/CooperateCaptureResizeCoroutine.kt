/*
 * Scales the captured bitmap to the pose's canvas width and height, then hands the result to
 * CooperateCaptureShowBitmapCoroutine on the main thread.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.drill.anim.BitmapTint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 按画布尺寸缩放截图，再回到主线程展示
 */
class CooperateCaptureResizeCoroutine(private val bitmap: Bitmap, private val pose: DoubleGameCooperatePose) {
    fun run() {
       val width = pose.canvasWidth
       val height = pose.canvasHeight
       val bmp = BitmapTint.resize(bitmap, width, height)
           // The main dispatcher is used because the display step changes views.
           pose.activity.lifecycleScope.launch(Dispatchers.Main){
              CooperateCaptureShowBitmapCoroutine(bmp,pose).run()
           }
    }
}
