/*
 * Uploads body-ratio measurements and, when a photo is given, an image of the person, then reports
 * the outcome on the main thread. run starts the skeletal-info request at once. In parallel it
 * asks the server for a signed upload URL and writes the bitmap into the drill activity's cache
 * directory, and the file is uploaded only after both finish. Only the skeletal-info result
 * decides success: the result step dismisses the loading dialog, then either finishes the drill
 * and tries to show an event tip, or shows the error as a long toast.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import com.fenratia.gkid.network.fitness.BasicSignReq
import com.fenratia.gkid.network.fitness.BasicSignRsp
import com.fenratia.gkid.ui.base.LoadingDialog
import com.fenratia.gkid.utils.launchCoroutine
import okhttp3.MediaType.Companion.toMediaType
import com.fenratia.gkid.utils.upload
import app.ui.saveToFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import body.pose.BodyRatioModel
import java.io.File

internal class BasicBodyBoneUploadCoroutine(
    private val bitmap: Bitmap?,
    private val drill: BasicBodyBoneDrill,
    private val skeletonPoints: BodyRatioModel,
    private val loadingDialog: LoadingDialog?
) {
    suspend fun run(scope: CoroutineScope) {
        val coroutineScope = scope

        // Started before the image work so the ratio upload overlaps the sign and save steps; it
        // is awaited only after them.
        val skeletalInfoTask = coroutineScope.async(start = kotlinx.coroutines.CoroutineStart.DEFAULT) {
            val task = BasicBodyBoneUploadCoroutine.SkeletalInfoUploadTask(
                skeletonPoints = skeletonPoints,
                drill = drill
            )
            task.run()
        }

        // With a null bitmap, the sign request and file write are skipped entirely and only the
        // skeletal result is awaited.
        bitmap?.let { bmp ->
            val imgFile = File(BasicBodyBoneDrill.activityOf(drill).cacheDir, "SitAndReachHumanImage.jpg")
            // The same request object is sent for signing and later read for content_type, so the
            // upload uses the content type this request carries.
            val signReq = BasicSignReq()

            val signTask = coroutineScope.async(start = kotlinx.coroutines.CoroutineStart.DEFAULT) {
                val task = BasicBodyBoneUploadCoroutine.BasicSignUploadUrlTask(
                    drill = drill,
                    signRequest = signReq
                )
                task.run()
            }

            val bitmapTask = coroutineScope.async(start = kotlinx.coroutines.CoroutineStart.DEFAULT) {
                val task = BasicBodyBoneUploadCoroutine.BitmapToPngFileTask(
                    bitmap = bmp,
                    file = imgFile
                )
                task.run()
            }

            val uploadUrl = signTask.await()
            val saved = bitmapTask.await()

            // A failed write or a null or empty URL skips the upload without changing the result
            // reported to the user.
            if (saved && uploadUrl != null && uploadUrl.isNotEmpty()) {
                val mediaType = signReq.content_type.toMediaType()
                upload(imgFile, uploadUrl, mediaType)
            }
        }

        val uploadResult = skeletalInfoTask.await()

        // Dismissing the dialog, finishing the drill and toasting are UI work, so the result step
        // is switched to the main dispatcher.
        withContext(Dispatchers.Main) {
            val resultCoroutine = BasicBodyBoneUploadCoroutine.BasicBodyBoneUploadResultCoroutine(
                dialog = loadingDialog,
                result = uploadResult,
                drill = drill
            )
            resultCoroutine.run()
        }
    }

    private class SkeletalInfoUploadTask(
        private val skeletonPoints: BodyRatioModel,
        private val drill: BasicBodyBoneDrill
    ) {
        /**
         * Wraps the call in a Result. Server success yields the response data, and a server-side
         * failure becomes a Throwable carrying its msg or a fixed fallback text. Any thrown
         * exception is returned as a failure rather than propagated.
         */
        suspend fun run(): Result<Any?> {
            val payload = com.fenratia.gkid.network.fitness.SkeletalInfo(
                fore_arm_ratio = skeletonPoints.forearmRatio,
                lower_leg_ratio = skeletonPoints.lowerLegRatio,
                upper_arm_ratio = skeletonPoints.upperArmRatio,
                upper_leg_ratio = skeletonPoints.upperLegRatio
            )

            return try {
                val resp = drill.fitnessService.uploadSkeletalInfo(payload)

                if (resp.getSuccess()) {
                    Result.success(resp.data)
                } else {
                    val msg = resp.msg
                    val error = Throwable(msg ?: "服务异常")
                    Result.failure(error)
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    private class BasicSignUploadUrlTask(
        private val drill: BasicBodyBoneDrill,
        private val signRequest: BasicSignReq
    ) {
        /**
         * Yields null when the call throws or the response has no data, which the caller treats
         * like an empty URL.
         */
        suspend fun run(): String? {
            return try {
                val resp = drill.fitnessService.basicSign(signRequest)

                val data: BasicSignRsp? = resp.data
                data?.upload_url
            } catch (e: Exception) {
                null
            }
        }
    }

    private class BitmapToPngFileTask(
        private val bitmap: Bitmap,
        private val file: File
    ) {
        suspend fun run(): Boolean {
            // saveToFile does the writing on the IO dispatcher itself.
            return file.saveToFile(
                bitmap,
                android.graphics.Bitmap.CompressFormat.PNG,
                100
            )
        }
    }

    private class BasicBodyBoneUploadResultCoroutine(
        private val dialog: LoadingDialog?,
        private val result: Result<Any?>,
        private val drill: BasicBodyBoneDrill
    ) {
        /**
         * On success the drill is finished first. The tip is then tried once here and, if not
         * shown, retried in GlobalScope so the attempts continue after the drill has finished.
         */
        fun run() {
            dialog?.dismiss()

            if (result.isSuccess) {
                drill.finish()

                val step = BasicBodyBoneDrill.initialStep
                val eventId = drill.drillData?.event_id
                if (!eventId.isNullOrEmpty() && !BasicBodyBoneDrill.showTipInTopActivity(drill, eventId)) {
                    GlobalScope.launchCoroutine(
                        block = {
                            BasicBodyBoneUploadCoroutine.BasicBodyBoneRetryCoroutine(
                                drill = drill,
                                eventId = eventId
                            ).run()
                        }
                    )
                }
                return
            }

            val ex = result.exceptionOrNull()
            // For example, a server reply with a null msg reaches here as the fallback text set in
            // SkeletalInfoUploadTask, and that text is toasted.
            val message = ex?.message ?: "服务异常"

            drill.toastLong(message)
        }
    }

    private class BasicBodyBoneRetryCoroutine(
        private val drill: BasicBodyBoneDrill,
        private val eventId: String
    ) {
        /**
         * Tries up to three times, waiting 200 ms before each try, and stops at the first success.
         * If the tip appears on the second try it ends after about 400 ms; otherwise it gives up
         * quietly after about 600 ms.
         */
        suspend fun run() {
            repeat(3) {
                delay(200L)
                val shown = BasicBodyBoneDrill.showTipInTopActivity(drill, eventId)
                if (shown) return
            }
        }
    }
}
