/*
 * Decodes QR codes with ZXing from a cropped window of a luminance plane, and converts a rectangle
 * drawn over a camera preview into that window. mapRegion turns a PreviewRegion into an
 * ImageRegion in analysis-image pixels. decodeRegion checks that region against the buffer,
 * binarizes the crop and asks the shared multi-reader for every code. It returns the code nearest
 * the crop centre, or falls back to a single decode. The reader and hints are held per instance,
 * and the reader is reset after every call.
 */
package com.bravevik.app.ui.competition

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

class QrImageDecoder {
    val reader = QRCodeMultiReader()
    val hints: Map<DecodeHintType, Boolean> = mapOf(
        DecodeHintType.TRY_HARDER to true
    )

    fun decodeRegion(
        data: ByteArray,
        width: Int,
        height: Int,
        region: ImageRegion
    ): String? {
        val hints = hints
        val reader = reader
        // The plane must hold at least width*height bytes, so rows are read with a stride equal to
        // width; the Long product avoids Int overflow for large frames.
        if (width <= 0 || height <= 0 ||
            data.size.toLong() < width.toLong() * height
        ) return null
        val left = region.left; val top = region.top
        val cropWidth = region.width; val cropHeight = region.height
        if (left < 0 || top < 0 || cropWidth <= 0 || cropHeight <= 0) return null
        // Long sums keep a huge left+cropWidth from wrapping negative and slipping past the bounds
        // check.
        if (left.toLong() + cropWidth > width || top.toLong() + cropHeight > height) return null

        val source = PlanarYUVLuminanceSource(
            data, width, height, left, top, cropWidth, cropHeight, false
        )
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        try {
            val results: Array<Result> = try {
                reader.decodeMultiple(binaryBitmap, hints)
            } catch (ignored: ReaderException) {
                emptyArray()
            }
            // Only results with text and at least three points are kept, so centerDistanceSquared
            // always has points to take extents from.
            val candidates = results
                .filter { result ->
                    !result.text.isNullOrEmpty() && result.resultPoints.size >= 3
                }

            // Prefer the code closest to the centre of the cropped region
            val bestResult = candidates.minByOrNull { result ->
                result.centerDistanceSquared(cropWidth, cropHeight)
            }
            if (bestResult != null) return bestResult.text

            // This fallback runs when no multi-decode result qualified; empty text becomes null,
            // and a ReaderException is caught below.
            return reader.decode(binaryBitmap, hints)
                .text
                ?.takeIf { text -> text.isNotEmpty() }
        } catch (ignored: ReaderException) {
            return null
        } finally {
            // Runs on every exit path, so state from this decode does not carry into the next
            // call.
            reader.reset()
        }
    }

    /**
     * The centre is the middle of the points' bounding box in crop coordinates; points spanning x
     * 10..50 and y 20..60 in a 100x100 crop give (30,40), distance squared 500.
     */
    private fun Result.centerDistanceSquared(
        width: Int,
        height: Int
    ): Float {
        val centerX = (resultPoints.minOf { point -> point.x } +
            resultPoints.maxOf { point -> point.x }) / 2f
        val centerY = (resultPoints.minOf { point -> point.y } +
            resultPoints.maxOf { point -> point.y }) / 2f
        val dx = centerX - width / 2f
        val dy = centerY - height / 2f
        return dy * dy + dx * dx
    }

    data class ImageRegion(val left: Int, val top: Int, val width: Int, val height: Int)

    data class PreviewRegion(
        val width: Int,
        val height: Int,
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
    )

    companion object {
        fun mapRegion(
            analysisWidth: Int,
            analysisHeight: Int,
            rotationDegrees: Int,
            preview: PreviewRegion
        ): ImageRegion? {
            if (analysisWidth <= 0 || analysisHeight <= 0 || preview.width <= 0 || preview.height <= 0) return null
            if (preview.right <= preview.left || preview.bottom <= preview.top) return null
            // Normalizes negative angles too: -90 becomes 270; angles that are not right angles
            // return null.
            val rotation = ((rotationDegrees % 360) + 360) % 360
            if (rotation % 90 != 0) return null

            val rotatedWidth = if (rotation % 180 == 0) analysisWidth else analysisHeight
            val rotatedHeight = if (rotation % 180 == 0) analysisHeight else analysisWidth
            // The larger scale fills the preview and crops the overflowing axis, split evenly. For
            // 640x480 at 90 degrees (rotated 480x640) in a 1080x1920 preview: scale 3, displayed
            // 1440x1920, offsetX 180, offsetY 0.
            val scale = max(
                preview.width.toFloat() / rotatedWidth,
                preview.height.toFloat() / rotatedHeight
            )
            val displayedWidth = rotatedWidth * scale
            val displayedHeight = rotatedHeight * scale
            val offsetX = (displayedWidth - preview.width) / 2f
            val offsetY = (displayedHeight - preview.height) / 2f

            // Map the preview corners back into analysis image coordinates; the x axis is mirrored
            val mappedPoints = listOf(
                preview.left to preview.top,
                preview.right to preview.top,
                preview.left to preview.bottom,
                preview.right to preview.bottom
            ).map { (previewX, previewY) ->
                val rotatedX = rotatedWidth - (previewX + offsetX) / scale
                val rotatedY = (previewY + offsetY) / scale
                // Undoes the sensor rotation; taking extents over all four mapped corners then
                // yields an axis-aligned box for any rotation.
                when (rotation) {
                    90 -> rotatedY to analysisHeight - rotatedX
                    180 -> analysisWidth - rotatedX to analysisHeight - rotatedY
                    270 -> analysisWidth - rotatedY to rotatedX
                    else -> rotatedX to rotatedY
                }
            }

            // Floor and ceil widen the box to whole pixels, and clamping to the image means a
            // rectangle fully outside collapses to zero size and returns null.
            val left = floor(mappedPoints.minOf { (x, _) -> x }).toInt().coerceIn(0, analysisWidth)
            val top = floor(mappedPoints.minOf { (_, y) -> y }).toInt().coerceIn(0, analysisHeight)
            val right = ceil(mappedPoints.maxOf { (x, _) -> x }).toInt().coerceIn(0, analysisWidth)
            val bottom = ceil(mappedPoints.maxOf { (_, y) -> y }).toInt().coerceIn(0, analysisHeight)
            return if (right <= left || bottom <= top) null
            else ImageRegion(left, top, right - left, bottom - top)
        }
    }
}
