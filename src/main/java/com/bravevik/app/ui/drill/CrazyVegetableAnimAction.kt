/*
 * Sets up a DrillAnimation so that its start runs the dizzy lambda, which receives the builder
 * itself along with the drawable and enemy info. Its end runs CrazyVegetableStart for the sprite.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class CrazyVegetableAnimAction(
    private val drawable: Drawable,
    private val info: GameCrazyVegetable.EnemyInfo,
    private val vegetable: GameCrazyVegetable,
    private val sprite: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(p1: DrillAnimation) {
        val builder = p1
        builder.onStart = CrazyVegetableDizzyLambda(builder, vegetable, sprite, drawable, info)
        builder.onEnd = CrazyVegetableStart(vegetable, sprite)
    }
}
