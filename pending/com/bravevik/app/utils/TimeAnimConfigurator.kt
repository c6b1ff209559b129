/*
 * Gives a drill animation a rotation action that turns the holder sprite's view, then starts the
 * animation.
 */
package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class TimeAnimConfigurator(private val pitcher: DoubleGameLionPitcher, private val holder: DrillSprite) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(it: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        it.rotationAction = { px, py ->
            holder.view().apply {
                // Only the second value, scaled by rotationScale, is added to the view's current
                // rotation.
                rotation += py * pitcher.rotationConfig().rotationScale
            }
        }
        it.start()
    }

}
