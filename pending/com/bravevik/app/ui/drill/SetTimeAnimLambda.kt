/*
 * Configures an enemy animation. Each frame runs a VegetableStateUpdater, and the end runs a
 * CrazyVegetableAction on the same game and sprite.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SetTimeAnimLambda(
    private val drawable: Drawable, private val anim: GameCrazyVegetable.EnemyInfo,
    private val vegetable: GameCrazyVegetable, private val sprite: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(p1: DrillAnimation) {
        p1.apply {
            // this@apply is the animation p1 itself, passed to the updater together with the game,
            // sprite, drawable and enemy info.
            onUpdate = VegetableStateUpdater(
                this@apply,
                vegetable,
                sprite,
                drawable,
                anim
            )
            onEnd = CrazyVegetableAction(vegetable, sprite)
        }
    }
}
