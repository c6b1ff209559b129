package motion

import android.graphics.PointF

/**
 * A body point with the time (ms) of the frame it was detected in.
 */
class TimedPoint(val point: PointF, var timeMillis: Long = 0L)
