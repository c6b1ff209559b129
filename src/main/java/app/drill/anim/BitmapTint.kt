package app.drill.anim

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Bitmap helpers for the games: scaling captures to the canvas and mirroring sprite images.
 */
object BitmapTint {

    /** Mirror axis: XArrow flips left-right (the sprite then faces the other way). */
    enum class ArrowDirection {
        XArrow
    }

    /** A copy scaled to exactly width x height. */
    fun resize(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap = resize(bitmap, width, height)

    fun fitToCanvas(bitmap: Bitmap, canvasWidth: Int, canvasHeight: Int): Bitmap =
        resize(bitmap, canvasWidth, canvasHeight)

    /** A mirrored copy of [drawable]; the original is left unchanged. */
    fun tint(drawable: Drawable, direction: ArrowDirection): Drawable {
        val src = drawable.toBitmap()
        val matrix = Matrix()
        when (direction) {
            ArrowDirection.XArrow -> matrix.preScale(-1f, 1f)
        }
        val out = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        return BitmapDrawable(null, out)
    }
}
