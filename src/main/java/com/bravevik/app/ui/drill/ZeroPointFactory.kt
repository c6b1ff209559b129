package com.bravevik.app.ui.drill

import android.graphics.PointF

/**
 * Each call builds a new PointF at the origin, never shared.
 *
 * Supplies a new origin PointF for the lazy zeroPoint.
 */
val ZeroPointFactory = {
    PointF(0f, 0f)
}
