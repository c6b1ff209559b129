/*
 * Callback that ignores its numeric argument and changes a motion state shared by reference. It
 * re-rolls the state's arrow near centerX, raises the state's speed by a share of the fish's
 * canvas width chosen by spawn side, and then sets the shared boolean flag.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.Motion
import app.drill.anim.PoseUtils
import kotlin.jvm.internal.Ref

class BubbleFishPositionUpdater(
    private val stateRef: Ref.ObjectRef<Motion.State>,
    private val centerX: Float,
    private val fish: GameBubbleFish,
    private val spawnSide: GameBubbleFish.SpawnSide,
    private val changedFlag: Ref.BooleanRef
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        val current = stateRef.element
        // For a centerX of 100, the arrow lands between 85 and 115.
        val arrow = PoseUtils.randomBetween(
            centerX - 15f,
            centerX + 15f
        )
        current.arrow = arrow
        // Speed grows by a share of the canvas width that depends on the spawn side
        val speed = current.speed + when (spawnSide) {
            GameBubbleFish.SpawnSide.LeftBottom -> fish.canvasWidth * 0.25f
            GameBubbleFish.SpawnSide.LeftTop -> fish.canvasWidth * 0.2f
            GameBubbleFish.SpawnSide.RightTop -> fish.canvasWidth * 0.35f
            GameBubbleFish.SpawnSide.RightQuarterTop -> fish.canvasWidth * 0.15f
            GameBubbleFish.SpawnSide.LowQuarterTop -> fish.canvasWidth * 0.2f
        }
        current.speed = speed
        changedFlag.element = true
    }
}
