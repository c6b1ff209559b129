/*
 * Prepares a coin animation when invoked: it sets a duration of 10.0 with 0, names the animation
 * coinAnim, installs a SquatObjectMover for this game, index and object as the update callback,
 * then starts it.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

internal class SquatJumpCoinBuilder(
    private val game: GameSquatJump,
    private val index: Int,
    private val obj: BaseRPGIVObj<*>
) : Function1<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation, Unit> {
    override fun invoke(drillAnimation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        drillAnimation.setDuration(10.0f, 0)
        drillAnimation.name = "coinAnim"
        drillAnimation.onUpdate = SquatObjectMover(game, index, obj, drillAnimation)
        drillAnimation.start()
    }
}
