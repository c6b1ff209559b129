/*
 * Launches a Fire enemy attack from the given sprite when invoked; the argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class CrazyVegetableFireAction(
    private val vegetable: GameCrazyVegetable,
    private val anim: DrillSprite
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        vegetable.launchEnemyAttack(anim, GameCrazyVegetable.AttackType.Fire)
    }
}
