/*
 * Captures the drill's screen, fits the capture to the drill canvas, shows it and uploads it. run
 * asks the drill for a screenshot; its callback launches ShowBitmapCoroutine on the main
 * dispatcher. That coroutine scales the capture on Dispatchers.Default, then sets the image and
 * starts the transition animator on the main thread, then uploads on Dispatchers.IO. The countdown
 * animator is ended only after the upload step returns.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.graphics.Bitmap
import app.drill.anim.BitmapTint
import com.fenratia.gkid.network.base.drillService
import com.fenratia.gkid.network.bean.AnnualReportImgBack
import com.fenratia.gkid.network.bean.AnnualReportImgReq
import com.fenratia.gkid.utils.BitmapUploadCoroutine
import com.fenratia.gsport.ui.base.DrillApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CaptureNiceBmpCoroutine(private val drill: AnnualReportPoseDrill) {

    fun run() {
        drill.screenCap { screenBitmap ->
            MainScope().launch {
                ShowBitmapCoroutine(screenBitmap, drill).run()
            }
        }
    }

    class ShowBitmapCoroutine(
        private val screenBitmap: Bitmap,
        private val drill: AnnualReportPoseDrill
    ) {
        suspend fun run() {
            // poseIndex is zero-based here, so index 0 gives pose1.jpeg.
            val fileName = "pose${drill.poseIndex + 1}.jpeg"
            val bitmap = withContext(Dispatchers.Default) {
                RealBitmapCoroutine(screenBitmap, drill).run()
            }
            // The fitted bitmap, not the raw capture, is both shown and uploaded.
            drill.mBinding.closeIcon.setImageBitmap(bitmap)
            (drill.transitionAnimatorLazy.value as AnimatorSet).start()
            withContext(Dispatchers.IO) {
                UploadPoseImageCoroutine(fileName, bitmap).run()
            }
            // Also reached when the upload returned early because the request failed or the
            // response had no target.
            drill.countdownAnimator.end()
        }

        class UploadPoseImageCoroutine(
            private val fileName: String,
            private val bitmap: Bitmap
        ) {
            // Requests an upload target for the pose image, then uploads the bitmap to it
            suspend fun run() {
                // A thrown exception or an unsuccessful response both yield null, so the method
                // returns quietly with nothing uploaded.
                val result: AnnualReportImgBack? = try {
                    val response = drillService.uploadPoseImg(
                        AnnualReportImgReq(2021, fileName)
                    )
                    if (response.getSuccess()) {
                        response.data
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }

                if (result == null) return

                val uploadUrl = result.upload_url
                val contentType = result.contentType
                // Both fields are needed for the upload; if either is missing, the upload is
                // skipped.
                if (uploadUrl == null || contentType == null) return

                withContext(Dispatchers.IO) {
                    BitmapUploadCoroutine(contentType, bitmap, uploadUrl).invoke()
                }
            }
        }

        class RealBitmapCoroutine(
            private val bitmap: Bitmap,
            private val drill: DrillApi
        ) {
            fun run(): Bitmap {
                return BitmapTint.fitToCanvas(
                    bitmap = bitmap,
                    canvasWidth = drill.canvasWidth,
                    canvasHeight = drill.canvasHeight
                )
            }
        }
    }
}
