/*
 * Animation callback that ignores its value and starts the sprite's moveTimeAnim.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class MoveTimeAnimLambda(private val sprite: DrillSprite) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        sprite.playAnim("moveTimeAnim")
    }

}
