/*
 * Configures a vegetable's timing animation by installing fresh start, update, cancel and end
 * handlers. They are built from the enemy config, the game and the sprite holder. Invoking it
 * again replaces the handlers set earlier.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class CrazyVegetableTimeAction(
    private val config: GameCrazyVegetable.EnemyInfo,
    private val vegetable: GameCrazyVegetable,
    private val holder: DrillSprite
) : kotlin.Function1<DrillAnimation, Unit> {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = VegetableAnimStartAction(config, vegetable, holder)
        anim.onUpdate = VegetableAnimUpdateAction(config, holder)
        anim.onCancel = VegetableAnimCancelAction(config, vegetable, holder)
        anim.onEnd = VegetableAnimEndAction(holder)
    }
}
