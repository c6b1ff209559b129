package com.bravevik.app.ui.drill

import android.graphics.PointF

/**
 * Supplies a new origin PointF for the lazy zeroPoint.
 */
internal object ZeroPointFactory : () -> PointF {
    override fun invoke(): PointF = PointF(0f, 0f)
}
