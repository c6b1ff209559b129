/*
 * Puts a vegetable enemy back to idle. The walking frame animation restarts only when the enemy
 * does not move by burrowing. After that, changeAction gets Idle for both of its action arguments.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class VegetableBurrowReset(
    private val vegetableState: GameCrazyVegetable.EnemyInfo,
    private val vegetable: GameCrazyVegetable,
    private val view: DrillSprite,
) : Function1<Number, Unit> {
    override fun invoke(v: Number) {
        if (vegetableState.moveKind != GameCrazyVegetable.MoveKind.Burrow) {
            view.playAnim("moveFrameAnim")
        }
        val idle = GameCrazyVegetable.VegetableAction.Idle
        vegetable.changeAction(vegetableState, idle, idle)
    }
}
