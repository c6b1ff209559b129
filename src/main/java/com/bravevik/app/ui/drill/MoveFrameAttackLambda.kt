package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Stops the sprite's move animation and starts its attack animation.
 */
internal class MoveFrameAttackLambda(
    private val sprite: DrillSprite,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        // The move animation is stopped first so it cannot keep running under the attack
        // animation. A missing move animation is tolerated.
        val s: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation? = sprite.findAnim("moveFrameAnim")
        s?.stop()
        sprite.playAnim("attackAnim")
    }
}
