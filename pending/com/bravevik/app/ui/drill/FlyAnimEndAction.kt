/*
 * Runs when the flight ends. It drops the fly animation and the box reference and resets the
 * offset to zero. It then switches the stage to ShrinkEnemy and starts the shrink action.
 */
package com.bravevik.app.ui.drill

/**
 * 飞行动画结束回调
 */
class FlyAnimEndAction(private val vegetable: GameCrazyVegetable) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        vegetable.vegetableBox?.removeAnim("flyAnim")
        vegetable.vegetableBox = null
        vegetable.updateOffset(0f, 0f)
        vegetable.gameState.stage = GameCrazyVegetable.Stage.ShrinkEnemy
        vegetable.startAction(vegetable.shrinkAction)
    }
}
