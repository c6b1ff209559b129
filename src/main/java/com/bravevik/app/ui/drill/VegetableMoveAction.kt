/*
 * Callback that moves the given enemy to IOMove by passing IOMove as both status arguments of
 * changeEnemyStatus; its own argument is unused.
 */
package com.bravevik.app.ui.drill

class VegetableMoveAction(
    val vegetable: GameCrazyVegetable,
    val hitData: GameCrazyVegetable.EnemyInfo
) : Function1<Number, Unit> {

    override fun invoke(idx: Number) {
        vegetable.changeEnemyStatus(
            hitData,
            GameCrazyVegetable.EnemyStatus.IOMove,
            GameCrazyVegetable.EnemyStatus.IOMove
        )
    }

}
