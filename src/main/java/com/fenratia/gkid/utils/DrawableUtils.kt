package com.fenratia.gkid.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

/**
 * Builds simple shape backgrounds in code. Radii and stroke widths are in pixels unless a
 * Context is passed, in which case the radius is in dp.
 */
object DrawableUtils {

    // ---- plain fills ----

    @JvmStatic
    fun solidColor(color: Int): GradientDrawable = GradientDrawable().apply { setColor(color) }

    @JvmStatic
    fun createColorBackground(color: Int): GradientDrawable = solidColor(color)

    @JvmStatic
    fun colorDrawable(color: Int): ColorDrawable = ColorDrawable(color)

    @JvmStatic
    fun createColorDrawable(color: Int): ColorDrawable = ColorDrawable(color)

    // ---- filled rounded rectangles, radius in px ----

    @JvmStatic
    fun roundedRect(radius: Int, color: Int): GradientDrawable = GradientDrawable().apply {
        cornerRadius = radius.toFloat()
        setColor(color)
    }

    @JvmStatic
    fun createBackground(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun createRoundDrawable(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun createRoundBackground(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun createRoundRect(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun createRounded(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun roundedDrawable(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun roundRectDrawable(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun createRoundRectDrawable(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun createCornerDrawable(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    @JvmStatic
    fun createShapeDrawable(radius: Int, color: Int): GradientDrawable = roundedRect(radius, color)

    /** White rounded rectangle, as used for dialog panels. */
    @JvmStatic
    fun createCornerBackground(radius: Int): GradientDrawable = roundedRect(radius, Color.WHITE)

    @JvmStatic
    fun roundedBackground(radius: Int): GradientDrawable = roundedRect(radius, Color.WHITE)

    /** Same as roundedRect, but built as a ShapeDrawable. */
    @JvmStatic
    fun createRoundedDrawable(radius: Int, color: Int): ShapeDrawable {
        val r = radius.toFloat()
        return ShapeDrawable(RoundRectShape(floatArrayOf(r, r, r, r, r, r, r, r), null, null)).apply {
            paint.color = color
        }
    }

    // ---- filled rounded rectangles, radius in dp ----

    @JvmStatic
    fun roundedRectForContext(context: Context, radiusDp: Int, color: Int): GradientDrawable =
        roundedRect(DensityUtils.dpToPx(context, radiusDp.toFloat()), color)

    @JvmStatic
    fun createRoundDrawable(context: Context, radiusDp: Int, color: Int): GradientDrawable =
        roundedRectForContext(context, radiusDp, color)

    @JvmStatic
    fun createShapeDrawable(context: Context, radiusDp: Int, color: Int): GradientDrawable =
        roundedRectForContext(context, radiusDp, color)

    @JvmStatic
    fun createShape(context: Context, radiusDp: Int, color: Int): GradientDrawable =
        roundedRectForContext(context, radiusDp, color)

    // ---- outlines (transparent inside) ----

    @JvmStatic
    fun strokedRoundedRect(strokeWidth: Float, radius: Float, color: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = radius
            setStroke(Math.round(strokeWidth), color)
        }

    @JvmStatic
    fun strokedRounded(strokeWidth: Float, radius: Float, color: Int): GradientDrawable =
        strokedRoundedRect(strokeWidth, radius, color)

    @JvmStatic
    fun roundedRectWithStroke(strokeWidth: Float, radius: Float, color: Int): GradientDrawable =
        strokedRoundedRect(strokeWidth, radius, color)

    @JvmStatic
    fun createStrokeBackground(strokeWidth: Float, radius: Float, color: Int): GradientDrawable =
        strokedRoundedRect(strokeWidth, radius, color)

    @JvmStatic
    fun createRoundRectDrawable(strokeWidth: Float, radius: Float, color: Int): GradientDrawable =
        strokedRoundedRect(strokeWidth, radius, color)

    @JvmStatic
    fun createStroke(strokeWidth: Float, radius: Float, color: Int): GradientDrawable =
        strokedRoundedRect(strokeWidth, radius, color)

    @JvmStatic
    fun createStrokeDrawable(strokeWidth: Float, radius: Float, color: Int): GradientDrawable =
        strokedRoundedRect(strokeWidth, radius, color)

    /** Rectangle outline; a dashLength of 0 draws a solid line. */
    @JvmStatic
    fun createDashedStroke(strokeWidth: Float, dashLength: Float, color: Int): GradientDrawable =
        GradientDrawable().apply {
            setStroke(Math.round(strokeWidth), color, dashLength, dashLength)
        }

    // ---- circles ----

    @JvmStatic
    fun createOval(color: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    @JvmStatic
    fun createCircleDrawable(color: Int): GradientDrawable = createOval(color)

    /** Circle outline of the given radius (intrinsic size 2 * radius). */
    @JvmStatic
    fun createStrokedCircleDrawable(strokeWidth: Float, radius: Int, color: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(radius * 2, radius * 2)
            setStroke(Math.round(strokeWidth), color)
        }
}
