package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class VirusScaleUpdater(val builder: DrillAnimation, val virus: GameHitVirus) : (Number) -> Unit {
    /**
     * Scale is diameter over view height, e.g. radius 30 and height 120 gives 0.5.
     */
    override fun invoke(value: Number) {
        (virus.punchInfo.punchLevel.degree * 2 / virus.layoutSize.maxEnergy).also{ scaleValue->
            builder.setDuration(scaleValue,0)
        }
    }
}
