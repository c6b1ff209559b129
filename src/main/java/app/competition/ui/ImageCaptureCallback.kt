/*
 * Turns a CameraX saved photo into the face image to upload. Off the main thread it decodes the
 * temporary file and applies the EXIF orientation. It crops to the overlay's guide rect as seen in
 * the center-cropped preview, caps the longest side and writes a JPEG to the cache directory.
 * isProcessingFace is checked before and after that work, so late results are dropped. Failures
 * log, delete the temporary file, toast and call resetToScanning.
 */
package app.competition.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity
import com.bravevik.app.utils.AppCommonUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "CompetitionFaceCapture"
private const val FACE_IMAGE_NAME = "competition_face.jpg"
private const val FACE_IMAGE_MAX_SIDE = 1080
private const val FACE_IMAGE_QUALITY = 90

internal class ImageCaptureCallback(
    private val activity: CompetitionFaceCaptureActivity,
    private val file: File,
) : ImageCapture.OnImageSavedCallback {

    /**
     * The temporary file is deleted on every failure; the toast and reset happen only while the
     * activity is still processing a face.
     */
    override fun onError(exception: ImageCaptureException) {
        LogUtils.exception(TAG, exception)
        file.delete()
        activity.apply { if (isProcessingFace()) {
            AppCommonUtils.showToast("拍照失败，请重试")
            resetToScanning()
        } }
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        activity.apply { if (isProcessingFace()) {
            lifecycleScope.launch {
                try {
                    // Decoding, transforming and encoding run on the IO dispatcher, and
                    // lifecycleScope cancels the work when the activity is destroyed.
                    val croppedFile = withContext(Dispatchers.IO) {
                        val raw = BitmapFactory.decodeFile(file.absolutePath)
                            ?: error("图片解码失败")
                        val exif = ExifInterface(file.absolutePath).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        val matrix = Matrix()
                        // Builds the transform that makes the stored pixels upright; normal or
                        // unrecognised orientations leave the matrix as identity.
                        when (exif) {
                            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
                            ExifInterface.ORIENTATION_TRANSPOSE -> {
                                matrix.setRotate(90f)
                                matrix.postScale(-1f, 1f)
                            }
                            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                            ExifInterface.ORIENTATION_TRANSVERSE -> {
                                matrix.setRotate(-90f)
                                matrix.postScale(-1f, 1f)
                            }
                            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
                        }

                        val image = if (matrix.isIdentity) raw else {
                            // createBitmap may return the same bitmap, so raw is recycled only
                            // when a new one was produced; the same pattern is used for the crop
                            // and the scale below.
                            Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height,
                                matrix, true)
                                .also { transformed -> if (transformed != raw) raw.recycle() }
                        }

                        val previewWidth = binding.cameraPreview.width.toFloat()
                        val previewHeight = binding.cameraPreview.height.toFloat()
                        // With a zero-sized preview the scale would be zero and the guide rect
                        // could not be mapped, so this throws into the catch block instead.
                        check(previewWidth > 0f && previewHeight > 0f) { "相机预览尺寸不可用" }

                        // The preview center-crops the image, so map the guide rect from
                        // preview coordinates back into bitmap pixels.
                        val scale = max(previewWidth / image.width, previewHeight / image.height)
                        // Example: a 1080x1920 preview over a 3000x4000 image gives scale 0.48, a
                        // 1440x1920 scaled image, dx -180 and dy 0, so a guide left edge at 240
                        // maps to (240 + 180) / 0.48 = 875 pixels.
                        val dx = (previewWidth - image.width * scale) / 2f
                        val dy = (previewHeight - image.height * scale) / 2f
                        val guideRect = RectF(binding.faceOverlay.getGuideRect())
                        // Edges are clamped to the bitmap, and right and bottom stay at least one
                        // pixel past left and top, so the crop is never empty even when the guide
                        // rect falls outside the image.
                        val left = ((guideRect.left - dx) / scale).roundToInt()
                            .coerceIn(0, image.width - 1)
                        val top = ((guideRect.top - dy) / scale).roundToInt()
                            .coerceIn(0, image.height - 1)
                        val right = ((guideRect.right - dx) / scale).roundToInt()
                            .coerceIn(left + 1, image.width)
                        val bottom = ((guideRect.bottom - dy) / scale).roundToInt()
                            .coerceIn(top + 1, image.height)
                        val cropped = Bitmap.createBitmap(image, left, top, right - left,
                            bottom - top)
                        if (cropped != image) image.recycle()

                        // Limit the longest side before encoding.
                        val longestSide = max(cropped.width, cropped.height)
                        // Example: a 1500x1200 crop gives ratio 0.72 and is scaled to 1080x864;
                        // crops already within the limit are not upscaled.
                        val output = if (longestSide > FACE_IMAGE_MAX_SIDE) {
                            val resizeRatio = FACE_IMAGE_MAX_SIDE.toFloat() / longestSide
                            Bitmap.createScaledBitmap(
                                cropped,
                                (cropped.width * resizeRatio).roundToInt(),
                                (cropped.height * resizeRatio).roundToInt(),
                                true,
                            ).also { scaled -> if (scaled != cropped) cropped.recycle() }
                        } else {
                            cropped
                        }

                        val croppedFile = File(cacheDir, FACE_IMAGE_NAME)
                        croppedFile.outputStream().use { stream ->
                            check(output.compress(Bitmap.CompressFormat.JPEG,
                                FACE_IMAGE_QUALITY, stream)) { "JPEG 编码失败" }
                        }
                        output.recycle()
                        file.delete()
                        croppedFile
                    }

                    // The state may have changed while the IO work ran, so it is checked again
                    // before the file is kept and uploaded.
                    if (isProcessingFace()) {
                        captureFile = croppedFile
                        uploadCroppedPhoto(croppedFile)
                    } else {
                        croppedFile.delete()
                    }
                } catch (cancelled: CancellationException) {
                    throw cancelled
                } catch (error: Throwable) {
                    LogUtils.exception(TAG, error)
                    file.delete()
                    if (isProcessingFace()) {
                        AppCommonUtils.showToast("照片处理失败，请重新拍摄")
                        resetToScanning()
                    }
                }
            }
        } else file.delete() }
    }
}
