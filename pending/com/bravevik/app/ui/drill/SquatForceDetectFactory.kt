package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.SquatForceDetect

internal object SquatForceDetectFactory : Function0<SquatForceDetect> {
    override fun invoke(): SquatForceDetect {
        val detect: SquatForceDetect = SquatForceDetect()
        // All three ratio thresholds are set to the same 0.44 before the detector is returned.
        detect.setMinButtockFootDisRatio(0.44f)
        detect.setStandSquatThresholdRatioUp(0.44f)
        detect.setStandSquatThresholdRatioDown(0.44f)
        return detect
    }
}
