/*
 * Sets up a drill animation so that each frame rotates the fish through NetFishRotationLambda,
 * bound to the host sprite, and then starts it at once.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class NetFishTimeAnimInit(
    private val host: DrillSprite,
    private val fish: GameNetFish
) : (DrillAnimation) -> Unit {
    override fun invoke(e: DrillAnimation) {
        e.onUpdate = NetFishRotationLambda(host, fish)
        e.start()
    }
}
