package com.bravevik.app.ui.drill.GameDrillBase

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Bitmap helpers of the game drills: turning scene drawables into bitmaps and mirroring, rotating
 * or scaling them (e.g. the right-hand art drawn as the mirror of the left-hand one).
 */
object BitmapUtil {

    /** XArrow mirrors left to right (about the vertical axis), YArrow top to bottom. */
    enum class FlipMode { XArrow, YArrow }

    /**
     * The drawable's bitmap for a BitmapDrawable, otherwise the drawable drawn at its intrinsic
     * size (at least 1 x 1 px).
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /** A new BitmapDrawable of [drawable]'s bitmap, with its own alpha and bounds. */
    @JvmStatic
    fun toBitmapDrawable(drawable: Drawable): BitmapDrawable =
        BitmapDrawable(Resources.getSystem(), toBitmap(drawable))

    /** A mirrored copy of [bitmap]. */
    @JvmStatic
    fun flip(bitmap: Bitmap, mode: FlipMode): Bitmap {
        val matrix = Matrix()
        when (mode) {
            FlipMode.XArrow -> matrix.preScale(-1f, 1f)
            FlipMode.YArrow -> matrix.preScale(1f, -1f)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** A mirrored copy of [drawable], as a BitmapDrawable. */
    @JvmStatic
    fun flip(drawable: Drawable, mode: FlipMode): Drawable =
        BitmapDrawable(Resources.getSystem(), flip(toBitmap(drawable), mode))

    /** A copy of [bitmap] turned by [degrees] clockwise. */
    @JvmStatic
    fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** [drawable] drawn into a bitmap of [width] x [height] px (at least 1 x 1). */
    @JvmStatic
    fun scaleBitmap(drawable: Drawable, width: Number, height: Number): Bitmap =
        Bitmap.createScaledBitmap(
            toBitmap(drawable),
            width.toInt().coerceAtLeast(1),
            height.toInt().coerceAtLeast(1),
            true
        )
}
