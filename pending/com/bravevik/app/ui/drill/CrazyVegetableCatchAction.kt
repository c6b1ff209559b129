/*
 * A callback that ignores its argument and puts the vegetable into ShrinkCatch with the given
 * avatar as its current one. It cancels any pending callback, then shows the avatar with a catch
 * move and starts this index's cooldown and the lazily created animation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.internal.Lambda

internal class CrazyVegetableCatchAction(
    private val index: Int,
    private val vegetable: GameCrazyVegetable,
    private val avatar: DrillSprite,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        vegetable.vegeAnimator.setState(GameCrazyVegetable.VegeState.ShrinkCatch)
        vegetable.currentAvatar = avatar
        // The pending callback is removed and then cleared so it does not run after the catch; a
        // null value skips this.
        val cb = vegetable.pendingCallback
        if (cb != null) {
            vegetable.removeCallback(cb)
            vegetable.pendingCallback = null
        }
        vegetable.currentAvatar?.view?.elevation = 19.1f
        avatar.show(vegetable.createCatchMove())
        vegetable.mVegeCDArr[index].playAnim("cd")
        vegetable.animationLazy.value.start()
    }
}
