/*
 * A numeric callback that puts the slingshot into Stretch and then plays the bed knot effect's
 * readyAnim; its argument is unused.
 */
package com.bravevik.app.ui.drill

class CrazyVegetableReadyAction(private val game : GameCrazyVegetable) : (Number)->Unit {
    override fun invoke(value: Number) {
        game.mSlingShotStatus.slingshotStatus = GameCrazyVegetable.SlingshotStatus.Stretch
        game.mBedKnotEffect.playAnim("readyAnim")
    }
}
