package com.bravevik.app.layout

import android.util.TypedValue
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * Converts design sizes to pixels of the drill canvas. The design is 720x1280 in portrait and
 * 1280x720 in landscape (as ScreenScaler), e.g. on a 1080 wide portrait canvas 100 becomes 150.
 */
class LayoutMetrics(val width: Int, val height: Int) {
    val isPortrait = width < height

    fun scaleWidth(designWidth: Number): Float =
        width.toFloat() / (if (isPortrait) 720f else 1280f) * designWidth.toFloat()

    fun scaleHeight(designHeight: Number): Float =
        height.toFloat() / (if (isPortrait) 1280f else 720f) * designHeight.toFloat()

    // Horizontal sizes and positions (the toPx forms round to whole pixels).
    fun scaleX(designWidth: Number): Float = scaleWidth(designWidth)
    fun scaleXf(designWidth: Number): Float = scaleWidth(designWidth)
    fun scaleWidthF(designWidth: Number): Float = scaleWidth(designWidth)
    fun scaledWidth(designWidth: Number): Float = scaleWidth(designWidth)
    fun widthOf(designWidth: Number): Float = scaleWidth(designWidth)
    fun xOf(designWidth: Number): Float = scaleWidth(designWidth)
    fun toWidthPx(designWidth: Number): Int = scaleWidth(designWidth).roundToInt()

    /** Uniform sizes follow the width ratio. */
    fun scale(designSize: Number): Float = scaleWidth(designSize)
    fun scaleSize(designSize: Number): Float = scaleWidth(designSize)
    fun toPx(designSize: Number): Int = scaleWidth(designSize).roundToInt()

    // Vertical sizes and positions.
    fun scaleY(designHeight: Number): Float = scaleHeight(designHeight)
    fun scaleYf(designHeight: Number): Float = scaleHeight(designHeight)
    fun scaleHeightF(designHeight: Number): Float = scaleHeight(designHeight)
    fun scaledHeight(designHeight: Number): Float = scaleHeight(designHeight)
    fun heightOf(designHeight: Number): Float = scaleHeight(designHeight)
    fun yOf(designHeight: Number): Float = scaleHeight(designHeight)
    fun toHeightPx(designHeight: Number): Int = scaleHeight(designHeight).roundToInt()

    /** Text size in pixels, at twice the width ratio (at 1080 portrait, 12 becomes 36 px). */
    fun applyTextSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * scaleWidth(2))
    }
}
