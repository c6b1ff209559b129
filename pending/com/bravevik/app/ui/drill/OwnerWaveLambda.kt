/*
 * Ignores the index and sets the owner's offset to a random horizontal amount between 2 and 6,
 * with a vertical offset of 0.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

class OwnerWaveLambda(private val owner: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val range = PoseUtils.randomBetween(2, 6)
        owner.setOffset(range, 0)
    }
}
