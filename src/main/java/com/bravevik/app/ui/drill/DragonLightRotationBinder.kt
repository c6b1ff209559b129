/*
 * Attaches a rotation updater for the owner sprite to an animation's update hook, then starts that
 * animation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DragonLightRotationBinder(val owner: DrillSprite) : (DrillAnimation) -> Unit {
    override fun invoke(it: DrillAnimation) {
        it.onUpdate = RotationUpdater(owner)
        it.start()
    }
}
