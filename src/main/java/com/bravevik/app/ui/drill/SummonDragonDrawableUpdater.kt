/*
 * Two-argument callback that ignores its numbers and reads the shared arrow value from the Ref on
 * each call. Exactly 90 selects getFishDrawables(drawIndex, true) and exactly -90 selects the
 * false variant. Any other value leaves the frame animation's drawables unchanged.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SummonDragonDrawableUpdater(
    private val stateHolder: Ref.ObjectRef<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo>,
    private val drawableHolder: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.FrameAnim2,
    private val dragon: GameSummonDragon,
    private val drawIndex: Int
) : Lambda<Unit>(2), Function2<Number, Number, Unit> {
    override fun invoke(first: Number, second: Number) {
        val battleAngle = stateHolder.element.arrow
        if (battleAngle == 90f) {
            drawableHolder.drawables = dragon.sizeConfig.getFishDrawables(drawIndex, true)
        } else if (battleAngle == -90f) {
            drawableHolder.drawables = dragon.sizeConfig.getFishDrawables(drawIndex, false)
        }
    }
}
