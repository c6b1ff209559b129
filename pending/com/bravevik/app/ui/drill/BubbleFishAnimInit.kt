/*
 * Configures a DrillAnimation: sets its values to 1, 0.7 and 1, uses a ScaleXLambda over the
 * effect player as its update handler and a BubbleFishPositionUpdater as its end handler. The Ref
 * holders are passed on as the same objects, so the updater shares them with whoever supplied
 * them.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import effect.EffectPlayer
import kotlin.jvm.internal.Ref
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

class BubbleFishAnimInit(
    private val effect : EffectPlayer,
    private val moveInfoRef : Ref.ObjectRef<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo>,
    private val offset : Float, private val game : GameBubbleFish,
    private val action : GameBubbleFish.VegetableAction,
    private val valueRef : Ref.FloatRef) : (DrillAnimation)->Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.setValues(1f, 0.7f, 1f)
        anim.onUpdate = ScaleXLambda(effect)
        anim.onEnd = BubbleFishPositionUpdater(moveInfoRef, offset, game, action, valueRef)
    }
}
