/*
 * Configures a sprite's animation block: speed 0.2, a moveTo given the sprite's center x and the
 * vegetable's center x, and new arrival, stop and hit handlers bound to the same sprite.
 */
package com.bravevik.app.ui.drill

import core.shared.app.ui.game.ArrivalHandler
import core.shared.app.ui.game.HitHandler
import core.shared.app.ui.game.StopHandler
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class ObjectConfigurer(
    private val sprite: DrillSprite,
    private val vegetable: GameCrazyVegetable,
    private val index: Int
) : Function1<DrillAnimation, Unit> {
    override fun invoke(animBlock: DrillAnimation) {
        val obj: DrillSprite = sprite
        animBlock.setSpeed(0.2f)
        animBlock.moveTo(obj.getCenter().x, vegetable.getVegetableCenter().x)
        // Arrival and hit receive the index, while stop gets only the game and the sprite.
        animBlock.arrival = ArrivalHandler(vegetable, index, obj)
        animBlock.stop = StopHandler(vegetable, obj)
        animBlock.hit = HitHandler(vegetable, obj, index)
    }
}
