/*
 * Adds a full turn scaled by the second callback argument to the sprite's view rotation; 0.25
 * turns it another 90 degrees.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class BalloonRotationUpdate(
    private val balloon: GameShootBalloon,
    private val view: DrillSprite,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val v = view.view
        balloon.getGameConfig()
        v.setRotation(v.rotation + ((p2 as Number).toFloat() * 360f))
    }
}
