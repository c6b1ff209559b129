/*
 * Launches a bomb-type enemy attack from the given sprite whenever invoked, ignoring the argument.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class CrazyVegetableBombAction(
    private val vegetable: GameCrazyVegetable,
    private val animHost: DrillSprite,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        vegetable.launchEnemyAttack(animHost, GameCrazyVegetable.AttackType.Bomb)
    }
}
