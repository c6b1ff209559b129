package com.bravevik.app.game

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameSwimAdventure

/** End of a breath bubble's run (GameSwimAdventure): the bubble is taken off the scene. */
class BubbleEndAction(
    private val bubble: BaseRPGIVObj<*>,
    private val game: GameSwimAdventure,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        bubble.mStatus = ObjStatus.Dead
    }
}
