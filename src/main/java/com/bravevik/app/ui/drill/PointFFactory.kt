/*
 * Creates a new PointF at the origin on every call.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF

object PointFFactory : () -> PointF {
    override fun invoke(): PointF = PointF(0f, 0f)
}
