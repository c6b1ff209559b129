/*
 * Stops the sprite's move and move-frame animations when invoked and ignores the numeric argument;
 * an animation that getAnim does not return is skipped.
 */
package com.bravevik.app.utils

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class StopMoveAnimsLambda(private val drill: DrillSprite) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        drill.getAnim("moveAnim")?.stop()
        drill.getAnim("moveFrameAnim")?.stop()
    }
}
