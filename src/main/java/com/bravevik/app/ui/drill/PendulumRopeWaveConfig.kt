/*
 * Feeds the wave detector a leg-swing angle for the pendulum rope drill. From one body pose it
 * measures an angle at the left hip between the left foot and a point straight below the hip. The
 * drill config's angle serves as the minimum wave height.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill
import app.geometry.AppUtils

class PendulumRopeWaveConfig(private val drill: PendulumRopeDrill) : Drill.WaveConfig() {
    /**
     * Returns null when the result, the left foot or the left hip point is missing, so that frame
     * yields no value.
     */
    override fun getWaveValue(bodyDataResult: HumanResult?): Float? {
        if (bodyDataResult != null) {
            val left_foot = bodyDataResult!!.getBodyPoint(HumanResult.BodyIndex.left_foot)
            if (left_foot != null) {
                val left_buttocks =
                    bodyDataResult!!.getBodyPoint(HumanResult.BodyIndex.left_buttocks) ?: return null
                // 以左臀下方 100 像素处为参照点计算角度
                val tmpAppPoint = PointF(left_buttocks!!.x, left_buttocks!!.y + 100)
                // Image y grows downward, so the reference point lies directly below the hip, in
                // line with a leg hanging straight down.
                val angle = AppUtils.computeTriangleAngle(left_foot, tmpAppPoint, left_buttocks).toFloat()
                return angle
            }
        }


        return null
    }

    override fun getMinWaveHeight(info: WaveDetect.WaveInfo?): Float {
        // The threshold is read from the config on every call.
        return drill.drillConfig.android_pendulum_rope_angle.toFloat()
    }
}
