/*
 * Clears the sprite's isShieldBlock property. If the animation is Ready or Running, it restarts it
 * from the beginning by calling reset and then start. In any other state the animation is left as
 * it is.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SpriteShieldResetLambda(
    private val sprite: DrillSprite,
    private val anim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
) : Function1<Float, Unit> {
    override fun invoke(it: Float) {
        sprite.properties["isShieldBlock"] = false
        when (anim.state) {
            com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation.State.Ready, com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation.State.Running -> {
                anim.reset()
                anim.start()
            }

            else -> Unit
        }
    }
}
