/*
 * When fired, it switches the target to the ballStep13Anim flow and only then marks the step as
 * touchable.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class SetCanTouchLambda(
    private val target: BaseRPGIVObj<*>,
    private val step: GameFindFriends.StepInfo
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        target.setFlowName("ballStep13Anim")
        step.touchState = GameFindFriends.TouchState.CanTouch
    }
}
