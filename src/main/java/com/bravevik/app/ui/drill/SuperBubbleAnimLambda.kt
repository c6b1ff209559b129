/*
 * Configures a super bubble animation with setDuration(0.5f, 0) and values 0 to 1. Each frame
 * drives AvatarPositionLerp for the given bubble and sprite.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SuperBubbleAnimLambda(
    private val bubble: GameSuperBubble,
    private val sprite: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(p1: DrillAnimation) {
        p1.apply {
            setDuration(0.5f, 0)
            setValues(0f, 1f)
            onUpdate = AvatarPositionLerp(bubble, sprite)
        }
    }

}
