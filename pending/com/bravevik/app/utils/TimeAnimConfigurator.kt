package com.bravevik.app.utils

import app.base.view.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase

class TimeAnimConfigurator(private val pitcher: DoubleGameLionPitcher, private val holder: DrillSprite) :
    (GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(it: GameDrillBase.DrillAnimation) {
        it.rotationAction = { px, py ->
            holder.view().apply {
                // Each call adds py times rotationScale to the current rotation; px does not
                // affect it.
                rotation += py * pitcher.rotationConfig().rotationScale
            }
        }
        it.start()
    }

}
