/*
 * Pool factory for TimedPoint: create makes one with a fresh PointF, and recycle zeroes its point
 * and time so a reused object carries no old values.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import motion.TimedPoint
import pool.RecyclerPool

class PointFPoolHandler : RecyclerPool.Factory<TimedPoint>{
    override fun create(): TimedPoint {
        return TimedPoint(point = PointF())
    }
    override fun recycle(bean: TimedPoint) {
        bean.point.apply {
            x = 0f
            y = 0f
        }
        bean.timeMillis = 0L
    }
}
