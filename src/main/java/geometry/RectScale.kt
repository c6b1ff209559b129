package geometry

import android.graphics.RectF

/** Scales [rect] in place by [scale] around its own centre. */
fun scaleRectAroundCenter(scale: Float, rect: RectF) {
    val cx = rect.centerX()
    val cy = rect.centerY()
    val halfWidth = rect.width() * scale / 2f
    val halfHeight = rect.height() * scale / 2f
    rect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight)
}
