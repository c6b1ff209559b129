/*
 * A callback that ignores its numeric argument and passes Show as both action arguments to
 * changeAction for the stored enemy.
 */
package com.bravevik.app.ui.drill

/** 将敌人动作切换为 Show。 */
class CrazyVegetableShowLambda(
    private val vegetable: GameCrazyVegetable,
    private val listener: GameCrazyVegetable.EnemyInfo,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        vegetable.changeAction(listener, GameCrazyVegetable.VegetableAction.Show, GameCrazyVegetable.VegetableAction.Show)
    }
}
