package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.DrillSprite

class DurianSetup(private val sprite: DrillSprite) : Function1<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation, Unit> {

    /**
     * Configures the animation in place; body, progress and collide actions all drive this one
     * sprite.
     */
    override fun invoke(build: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        build.apply {
            setSpeed(0.25f, 0)
            setRepeat(0, 1)
            bodyBinding = DurianBodyBinding(sprite)
            progressAction = FloatProgressApply(
                sprite,
            )
            collideAction = DurianCollideAction(sprite)
        }
    }
}
