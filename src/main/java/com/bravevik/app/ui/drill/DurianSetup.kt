/*
 * Configures a sprite's DrillAnimation with setDuration(0.25f, 0) and values 0 to 1. The animation
 * binds the body on start, applies progress to the sprite each update, and runs the collide action
 * at the end.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DurianSetup(private val sprite: DrillSprite) : Function1<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation, Unit> {

    override fun invoke(build: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        build.apply {
            setDuration(0.25f, 0)
            setValues(0, 1)
            onStart = DurianBodyBinding(sprite)
            onUpdate = FloatProgressApply(
                sprite,
            )
            onEnd = DurianCollideAction(sprite)
        }
    }
}
