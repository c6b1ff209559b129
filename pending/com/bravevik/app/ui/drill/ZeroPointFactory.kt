package com.bravevik.app.ui.drill

import android.graphics.PointF

/**
 * Each call builds a new PointF at the origin, never shared.
 */
val ZeroPointFactory = {
    PointF(0f, 0f)
}
