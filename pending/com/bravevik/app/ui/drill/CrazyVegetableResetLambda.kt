/*
 * Adapts GameCrazyVegetable.reset to a one-argument callback and ignores the number it is given.
 */
package com.bravevik.app.ui.drill

/** 调用 [GameCrazyVegetable.reset]。 */
class CrazyVegetableResetLambda(
    private val vegetable: GameCrazyVegetable,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        vegetable.reset()
    }
}
