/*
 * Cuts the area under the face frame out of a captured photo and saves it as a JPEG. The frame is
 * the ivFace view centred inside cameraPreview. Its on-screen rectangle is mapped into bitmap
 * pixels, assuming the photo fills the preview centre-crop style and is scaled by the side that
 * fits. Returns false when a view has no size yet, the file cannot be decoded or the mapped
 * rectangle is empty, and true once the output file is written.
 */
package app.clazz

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import app.databinding.FaceCameraBinding
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity
import debug.DebugConfig
import java.io.File
import java.io.FileOutputStream

fun CropPhotoTask(
    activity: FaceRecognitionCameraActivity,
    sourceFile: File,
    outputFile: File
): Boolean {
    val binding = (activity.binding as FaceCameraBinding)
    val photoWidth = binding.ivFace.width.toFloat()
    val photoHeight = binding.ivFace.height.toFloat()
    val previewWidth = binding.cameraPreview.width.toFloat()
    val previewHeight = binding.cameraPreview.height.toFloat()
    // A zero size means layout has not happened yet, and it would also make the preview aspect
    // ratio below divide by zero.
    if (photoWidth <= 0F || photoHeight <= 0F || previewWidth <= 0F || previewHeight <= 0F) return false
    val sourceBitmap = BitmapFactory.decodeFile(sourceFile.absolutePath) ?: return false
    // The frame's edges in preview coordinates, clamped so the mask never reaches past the
    // preview.
    val maskLeftInPreview = ((previewWidth - photoWidth) / 2F).coerceIn(0F, previewWidth)
    val maskTopInPreview = ((previewHeight - photoHeight) / 2F).coerceIn(0F, previewHeight)
    val maskRightInPreview = (maskLeftInPreview + photoWidth).coerceIn(0F, previewWidth)
    val maskBottomInPreview = (maskTopInPreview + photoHeight).coerceIn(0F, previewHeight)
    val sourceAspectRatio = sourceBitmap.width.toFloat() / sourceBitmap.height.toFloat()
    val previewAspectRatio = previewWidth / previewHeight
    // A source wider than the preview is scaled by height and its overflow split evenly left and
    // right. For example, a 1080x1920 preview, a 600x800 frame and a 3000x4000 photo give scale
    // 4000/1920 ≈ 2.083, offsetX 375 and mask 240,560 to 840,1360. That maps to the rect 875,1166
    // to 2125,2833. The +0.5 rounds the far edges.
    val cropRect = if (sourceAspectRatio > previewAspectRatio) {
        val scale = sourceBitmap.height.toFloat() / previewHeight
        val offsetX = ((sourceBitmap.width.toFloat() - previewWidth * scale) / 2F).coerceAtLeast(0F)
        Rect(
            (offsetX + maskLeftInPreview * scale).toInt().coerceIn(0, sourceBitmap.width),
            (maskTopInPreview * scale).toInt().coerceIn(0, sourceBitmap.height),
            (offsetX + maskRightInPreview * scale + 0.5F).toInt().coerceIn(0, sourceBitmap.width),
            (maskBottomInPreview * scale + 0.5F).toInt().coerceIn(0, sourceBitmap.height)
        )
    } else {
        // A narrower or equal-ratio source is scaled by width, and the vertical overflow is
        // centred instead.
        val scale = sourceBitmap.width.toFloat() / previewWidth
        val offsetY = ((sourceBitmap.height.toFloat() - previewHeight * scale) / 2F).coerceAtLeast(0F)
        Rect(
            (maskLeftInPreview * scale).toInt().coerceIn(0, sourceBitmap.width),
            (offsetY + maskTopInPreview * scale).toInt().coerceIn(0, sourceBitmap.height),
            (maskRightInPreview * scale + 0.5F).toInt().coerceIn(0, sourceBitmap.width),
            (offsetY + maskBottomInPreview * scale + 0.5F).toInt()
                .coerceIn(0, sourceBitmap.height)
        )
    }
    val cropWidth = cropRect.width()
    val cropHeight = cropRect.height()
    // The clamping can collapse the rect, so the decoded bitmap is freed before failing.
    if (cropWidth <= 0 || cropHeight <= 0) {
        sourceBitmap.recycle()
        return false
    }
    var croppedBitmap = Bitmap.createBitmap(
        sourceBitmap,
        cropRect.left,
        cropRect.top,
        cropWidth,
        cropHeight
    )
    sourceBitmap.recycle()
    // Debug builds turn the crop 180 degrees, and the unrotated copy is recycled once replaced.
    if (DebugConfig.isDebug()) {
        val width = croppedBitmap.width
        val height = croppedBitmap.height
        val matrix = Matrix().apply {
            postRotate(180f)  // 旋转180度
        }
        val rotated = Bitmap.createBitmap(
            croppedBitmap, 0, 0, width, height,
            matrix, true
        )
        croppedBitmap.recycle()
        croppedBitmap = rotated
    }

    // 保存裁剪后的图片
    FileOutputStream(outputFile).use { out ->
        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    }

    croppedBitmap.recycle()
    return true
}
