package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class VirusScaleUpdater(val builder: DrillAnimation, val virus: GameHitVirus) : (Number) -> Unit {
    /**
     * Sets the punch swing's duration as it starts, e.g. 0.125 s for Level1 (20 degrees).
     */
    override fun invoke(value: Number) {
        // Guess (mend of sizeHolder.size.radius * 2 / getViewSize().height): the swing's travel, 0 → degree → 0,
        // over layoutSize.maxEnergy (320, read nowhere else) taken as degrees a second; Level3 swings for 0.56 s.
        (virus.punchInfo.punchLevel.degree * 2 / virus.layoutSize.maxEnergy).also{ scaleValue->
            builder.setDuration(scaleValue,0)
        }
    }
}
