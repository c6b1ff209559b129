/*
 * Factory that builds a new SquatForceDetect with its buttock-foot distance ratio and both
 * stand-squat thresholds all set to 0.44.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.SquatForceDetect

internal object SquatForceDetectFactory : Function0<SquatForceDetect> {
    override fun invoke(): SquatForceDetect {
        val detect: SquatForceDetect = SquatForceDetect()
        detect.minButtockFootDisRatio = 0.44f
        detect.standSquatThresholdRatioUp = 0.44f
        detect.standSquatThresholdRatioDown = 0.44f
        return detect
    }
}
