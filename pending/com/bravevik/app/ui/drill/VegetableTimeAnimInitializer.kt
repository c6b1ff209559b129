/*
 * Installs fresh update, end and tick listeners on a given DrillAnimation, built from the
 * vegetable, its state data and the sprite held at construction.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class VegetableTimeAnimInitializer(
    private val state: GameCrazyVegetable.VegetableData,
    private val vegetable: GameCrazyVegetable,
    private val scene: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        // Overwrites any update, end and tick callbacks already set on the animation.
        anim.onUpdateCallback = VegetableTimeAnimUpdateListener(vegetable, state)
        anim.onEndCallback = VegetableTimeAnimEndListener(vegetable, state)
        // Only the tick listener is bound to the sprite instead of the vegetable and state.
        anim.onTickCallback = VegetableTimeAnimTickListener(scene)
    }
}
