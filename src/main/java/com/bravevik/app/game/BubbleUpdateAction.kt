package com.bravevik.app.game

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameSwimAdventure

/**
 * Each frame of a breath bubble's 3 s run (GameSwimAdventure): it drifts up by its own height
 * and fades out as the run goes from 0 to 1. Written from callers.
 */
class BubbleUpdateAction(
    private val bubble: BaseRPGIVObj<*>,
    private val game: GameSwimAdventure,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        val progress = value.coerceIn(0f, 1f)
        bubble.mSelf.translationY = -bubble.mPropSize.height * progress
        bubble.mSelf.alpha = 1f - progress
    }
}
