/*
 * On invocation it moves the given enemy to IOMove through changeEnemyStatus, passing that same
 * status for both status arguments, and it ignores the number.
 */
package com.bravevik.app.ui.drill

class CrazyVegetableMoveAction(
    private val game : GameCrazyVegetable, private val data : GameCrazyVegetable.EnemyInfo
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        val e = GameCrazyVegetable.EnemyStatus.IOMove
        game.changeEnemyStatus(data, e, e)
    }
}
