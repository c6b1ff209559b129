/*
 * Sets the given enemy's status to Move whenever this callback fires, passing Move as both status
 * arguments and ignoring the number.
 */
package com.bravevik.app.ui.drill

class VegetableMoveLambda(private val vegetable:GameCrazyVegetable, private val callback:GameCrazyVegetable.EnemyInfo):(Number)->Unit {
    override fun invoke(p1:Number) {
        vegetable.changeEnemyStatus(
            callback,
            GameCrazyVegetable.EnemyStatus.Move,
            GameCrazyVegetable.EnemyStatus.Move
        )
    }
}
