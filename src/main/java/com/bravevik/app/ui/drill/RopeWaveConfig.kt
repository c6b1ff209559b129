/*
 * Wave config for the pendulum rope drill. The wave value is an angle that AppUtils computes from
 * the right foot, the right hip, and a point 100 units from the hip along y. The minimum wave
 * height is the drill's android_pendulum_rope_angle.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.model.Drill
import app.geometry.AppUtils

class RopeWaveConfig(private val drill:PendulumRopeDrill) : Drill.WaveConfig() {
    override fun getWaveValue(humanResult: HumanResult?): Float? {
        // A missing result, foot or hip gives null for that frame.
        humanResult ?: return null
        val rightFoot = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot) ?: return null
        val rightHip = humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks) ?: return null
        return AppUtils.computeTriangleAngle(
            rightFoot, PointF(rightHip.x, rightHip.y + 100), rightHip).toFloat()
    }

    override fun getMinWaveHeight(waveInfo: WaveDetect.WaveInfo): Float {
        return drill.drillConfig.android_pendulum_rope_angle.toFloat()
    }
}
