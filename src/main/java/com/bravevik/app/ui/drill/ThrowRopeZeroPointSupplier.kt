/*
 * Returns a new (0, 0) point on each call; serves as zeroPoint's lazy initializer.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF

object ThrowRopeZeroPointSupplier : () -> PointF {
    override fun invoke(): PointF {
        return PointF(0f, 0f)
    }
}
