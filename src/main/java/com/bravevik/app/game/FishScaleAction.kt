package com.bravevik.app.game

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

/**
 * Per-frame listener of an enemy fish's back-and-forth path (GameSwimAdventure; values 0, 1, 0):
 * the fish faces the way it swims, mirrored (scaleX -1) while the value falls on the way back.
 * Written from callers.
 */
class FishScaleAction(
    private val anim: DrillAnimation,
    private val fish: BaseRPGIVObj<*>,
) : (Float, Float) -> Unit {
    private var last: Float? = null

    override fun invoke(value: Float, step: Float) {
        val previous = last
        last = value
        if (previous == null || previous == value) return
        fish.mSelf.scaleX = if (value > previous) 1f else -1f
    }
}
