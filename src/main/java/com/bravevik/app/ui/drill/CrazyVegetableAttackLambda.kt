/*
 * A callback that ignores its number and passes Attack as both status arguments to
 * changeEnemyStatus for the stored enemy.
 */
package com.bravevik.app.ui.drill

/**
 * 将敌人动作切换为 Attack。
 */
class CrazyVegetableAttackLambda(
    private val vegetable: GameCrazyVegetable,
    private val listener: GameCrazyVegetable.EnemyInfo,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        vegetable.changeEnemyStatus(listener, GameCrazyVegetable.EnemyStatus.Attack, GameCrazyVegetable.EnemyStatus.Attack)
    }
}
