package app.drill.anim

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * Small helpers on hit boxes. Scaling keeps the rect's center.
 */
object RectUtil {

    fun scaleWidth(rect: Rect, ratio: Float) {
        val cx = rect.exactCenterX()
        val half = rect.width() * ratio / 2f
        rect.left = (cx - half).roundToInt()
        rect.right = (cx + half).roundToInt()
    }

    fun scaleHeight(rect: Rect, ratio: Float) {
        val cy = rect.exactCenterY()
        val half = rect.height() * ratio / 2f
        rect.top = (cy - half).roundToInt()
        rect.bottom = (cy + half).roundToInt()
    }

    fun scale(rect: Rect, ratio: Float) {
        scaleWidth(rect, ratio)
        scaleHeight(rect, ratio)
    }

    /** True when the two rects overlap (touching edges do not count). */
    fun intersects(a: Rect, b: Rect): Boolean = Rect.intersects(a, b)

    /** The four corners as x,y pairs, clockwise from top-left. */
    fun toCorners(rect: RectF): FloatArray = floatArrayOf(
        rect.left, rect.top,
        rect.right, rect.top,
        rect.right, rect.bottom,
        rect.left, rect.bottom
    )
}
