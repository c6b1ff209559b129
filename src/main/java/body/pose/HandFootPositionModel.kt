/*
 * Pairs two PointF positions, one named for the hand and one for the foot.
 */
package body.pose

import android.graphics.PointF

data class HandFootPositionModel(
    val handPositionPoint: PointF,
    val footPositionPoint: PointF
)
