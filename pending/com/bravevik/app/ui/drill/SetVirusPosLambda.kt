/*
 * Runs when a move finishes. It aims the move's end y at the target plus the board's offset and
 * clears the game's moving flag.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.MoveInfo2

class SetVirusPosLambda(
    private val anim: MoveInfo2,
    private val virus: GameHitVirus,
    private val target: BaseRPGIVObj<*>
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        // For example, a target y of 400 and a yOffset of 20 give an end y of 420.
        anim.endPos.y = target.mPos.y + virus.boardInfo().yOffset
        virus.isMoving = false
    }

}
