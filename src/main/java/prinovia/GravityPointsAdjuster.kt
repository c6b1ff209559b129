/*
 * Given a frame number and adjusted skeleton points, replaces that frame's gravity point with the
 * midpoint of points 8 and 11 and redraws the analysis view. Nothing changes unless the frame is
 * active, at least 12 points are given and the frame appears in gravityFrameNos.
 */
package prinovia

import android.graphics.PointF
import com.sytetec.SVPActivity

/**
 * 根据调整后的骨骼点同步重心点
 */
class GravityPointsAdjuster(private val activity: SVPActivity) :
    (Int, Double, List<PointF>) -> Unit {

    override operator fun invoke(
        originIndex: Int,
        durationMs: Double,
        adjustedPoints: List<PointF>
    ) {
        val av = activity.gravityAnalysisView
        // maxOf(8, 11) is 11, so both indices need at least 12 points.
        if (av.isActiveFrame(originIndex) && adjustedPoints.size > maxOf(8, 11)) {
            val l11 = adjustedPoints[11]
            val l8 = adjustedPoints[8]

            // For example, points (10, 40) and (30, 60) give (20, 50).
            val groin = PointF((l11.x + l8.x) / 2f, (l11.y + l8.y) / 2f)

            val gravityIndex = av.gravityFrameNos.indexOf(originIndex)
            if (gravityIndex >= 0 && gravityIndex < av.gravityPoints.size) {
                val newGravity = av.gravityPoints.toMutableList()
                newGravity[gravityIndex] = groin
                av.gravityPoints = newGravity
                av.invalidate()
            }
        }
    }

}
