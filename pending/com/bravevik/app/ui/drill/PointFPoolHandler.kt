package com.bravevik.app.ui.drill

import android.graphics.PointF
import app.lottie.LottieAnimHelper
import app.pool.TimedPointF

class PointFPoolHandler : LottieAnimHelper.Pool<TimedPointF>{
    override fun create(): TimedPointF {
        return TimedPointF(point = PointF())
    }
    /**
     * Clears the point and time, so a reused object carries no old values.
     */
    override fun reset(bean: TimedPointF) {
        bean.point.apply {
            x = 0f
            y = 0f
        }
        bean.time = 0L
    }
}
