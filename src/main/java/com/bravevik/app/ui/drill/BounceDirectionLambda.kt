/*
 * On each call, reads the sprite's rectangle and writes a new arrow value into the shared
 * ObjectRef, so any code holding the same ref sees the change; both arguments are ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class BounceDirectionLambda(
    val sprite: DrillSprite,
    val directionHolder: Ref.ObjectRef<ArrowMoveInfo>,
    val dragon: GameSummonDragon
) : Lambda<Unit>(2), (Number, Float) -> Unit {
    override fun invoke(param1: Number, param2: Float) {
        val rect = sprite.rect()
        // Turn the arrow back when it reaches either side of the canvas
        when {
            // The left edge is checked first, so a sprite touching both sides gets 90; between the
            // edges the arrow value is left unchanged.
            rect.left <= 0f -> directionHolder.element.arrow = 90f
            rect.right >= dragon.getCanvasWidth() -> directionHolder.element.arrow = -90f
        }
    }
}
